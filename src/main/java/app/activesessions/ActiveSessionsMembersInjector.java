package app.activesessions;

import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;

/**
 * Sets the active sessions screen's list adapter.
 */
public final class ActiveSessionsMembersInjector {
  public static void injectAdapter(ActiveSessionsFragment instance, ActiveSessionsAdapter value) {
    instance.articleDetailAdapter = value;
  }
}
