package app.main;

import analytics2.AppAnalyticsManager;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DialogHelper;
import app.prefs.AppPreferences;
import app.state.FeatureFlagsManager;
import app.state.FeatureFlagsProvider;
import core.AppConfig;
import main.CheckoutHelper;
import ru.cynetro.chitaigorod.ui.main.MainActivity;

/**
 * Sets MainActivity's injected members. Each method assigns one field.
 */
public final class MainActivity_MembersInjector {
  private MainActivity_MembersInjector() {
  }

  public static void injectFeatureFlagsProvider(MainActivity instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsPublicProvider = featureFlagsProvider;
  }

  public static void injectMainPresentationRouter(MainActivity instance,
      DeepLinkRouter deepLinkRouter) {
    instance.globalLinkResolver = deepLinkRouter;
  }

  public static void injectMainMenu(MainActivity instance, DialogHelper dialogHelper) {
    instance.showMainDialogDelegate = dialogHelper;
  }

  public static void injectMainPresenter(MainActivity instance, CheckoutHelper checkoutHelper) {
    instance.checkoutHelper = checkoutHelper;
  }

  public static void injectFeatureFlagsManager(MainActivity instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }

  public static void injectAnalyticsTracker(MainActivity instance,
      AppAnalyticsManager appAnalyticsManager) {
    instance.appAnalyticsManager = appAnalyticsManager;
  }

  public static void injectStateManager(MainActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.preferencesProvider = appPreferences;
  }
}
