package fragment.viewmodels;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AppAnalyticsManager;
import app.prefs.AppPreferences;
import app.state.FeatureFlagsProvider;
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment;

/**
 * Sets the members shared by the bottom sheets and dialogs. Each method assigns one field.
 */
public final class BaseBottomSheetMembersInjector {
  private BaseBottomSheetMembersInjector() {
  }

  public static void injectViewModelFactory(BaseComposableBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModelFactory(BaseBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModelFactory(BaseDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(BaseComposableBottomSheetDialogFragment instance,
      AppAnalyticsManager analyticsTracker) {
    instance.appAnalyticsManager = analyticsTracker;
  }

  public static void injectAnalyticsTracker(BaseBottomSheetDialogFragment instance,
      AppAnalyticsManager analyticsTracker) {
    instance.appAnalyticsManager = analyticsTracker;
  }

  public static void injectFeatureFlagsProvider(BaseComposableBottomSheetDialogFragment instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsProvider = featureFlagsProvider;
  }

  public static void injectFeatureFlagsProvider(BaseBottomSheetDialogFragment instance,
      FeatureFlagsProvider featureFlagsProvider) {
    instance.featureFlagsProvider = featureFlagsProvider;
  }

  public static void injectAppPreferences(BaseComposableBottomSheetDialogFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectAppPreferences(BaseBottomSheetDialogFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
