package fragment.viewmodels;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AppAnalyticsManager;
import analytics2.NavigationTracker;
import app.prefs.AppPreferences;
import app.state.FeatureFlagsProvider;
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment;
import ru.cynetro.chitaigorod.ui.base.BaseFragment;

/**
 * Sets the members shared by every screen, for both view-based and Compose screens. Each method
 * assigns one field.
 */
public final class BaseFragmentMembersInjector {
  private BaseFragmentMembersInjector() {
  }

  public static void injectViewModelFactory(BaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModelFactory(BaseComposableFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigationTracker(BaseFragment instance,
      NavigationTracker navigationTracker) {
    instance.navigationTracker = navigationTracker;
  }

  public static void injectNavigationTracker(BaseComposableFragment instance,
      NavigationTracker navigationTracker) {
    instance.navigationTracker = navigationTracker;
  }

  public static void injectAnalyticsTracker(BaseFragment instance,
      AppAnalyticsManager analyticsTracker) {
    instance.appAnalyticsManager = analyticsTracker;
  }

  public static void injectAnalyticsTracker(BaseComposableFragment instance,
      AppAnalyticsManager analyticsTracker) {
    instance.appAnalyticsManager = analyticsTracker;
  }

  public static void injectFeatureFlagsProvider(BaseFragment instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsProvider = featureFlagsProvider;
  }

  public static void injectFeatureFlagsProvider(BaseComposableFragment instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsProvider = featureFlagsProvider;
  }

  public static void injectAppPreferences(BaseFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAppPreferences(BaseComposableFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
