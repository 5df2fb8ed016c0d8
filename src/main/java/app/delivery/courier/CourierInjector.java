package app.delivery.courier;

import app.prefs.AppPreferences;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;

/**
 * Sets the courier delivery screen's preferences.
 */
public final class CourierInjector {
  public static void injectPreferences(DeliveryCourierFragment instance, AppPreferences value) {
    instance.preferencesProvider = value;
  }
}
