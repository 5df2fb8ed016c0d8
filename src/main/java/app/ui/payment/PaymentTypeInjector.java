package app.ui.payment;

import app.prefs.AppPreferences;
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;

/**
 * Sets the payment type screen's preferences and adapter.
 */
public final class PaymentTypeInjector {
  public static void injectPreferences(PaymentTypeFragment instance, AppPreferences value) {
    instance.preferencesProvider = value;
  }

  public static void injectAdapter(PaymentTypeFragment instance, PaymentTypeAdapter value) {
    instance.paymentTypeAdapter = value;
  }
}
