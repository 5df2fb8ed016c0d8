package confirmation;

import app.prefs.AppPreferences;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;

/**
 * Sets the confirmation screen's preferences.
 */
public final class ConfirmationMembersInjector {
  public static void injectAppPreferences(ConfirmationFragment instance, AppPreferences value) {
    instance.preferencesProvider = value;
  }
}
