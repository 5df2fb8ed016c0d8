package app.start;

import app.state.FeatureFlagsManager;
import ru.cynetro.chitaigorod.ui.start.StartActivity;

/**
 * Sets StartActivity's one injected member.
 */
public final class StartActivity_MembersInjector {
  private StartActivity_MembersInjector() {
  }

  public static void injectFeatureFlagsManager(StartActivity instance,
      FeatureFlagsManager featureFlagsManager) {
    instance.featureFlagsManager = featureFlagsManager;
  }
}
