package app.debug;

import app.prefs.AppPreferences;
import app.state.FeatureFlagsProvider;
import ru.cynetro.chitaigorod.ui.debug.DebugActivity;

/**
 * Sets DebugActivity's feature flags and preferences.
 */
public final class DebugActivity_MembersInjector {
  public static void injectFeatureFlagsProvider(DebugActivity instance, FeatureFlagsProvider value) {
    instance.featureFlagsPublicProvider = value;
  }

  public static void injectAppPreferences(DebugActivity instance, AppPreferences value) {
    instance.preferencesProvider = value;
  }
}
