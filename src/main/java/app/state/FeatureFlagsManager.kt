package app.state

import app.prefs.AppPreferences

/**
 * The feature flags. The backend serves no flags, so they count as loaded from the start and
 * each is off unless switched on in the debug screen (AppPreferences' debug flags).
 */
class FeatureFlagsManager(private val preferences: AppPreferences) : FeatureFlagsProvider {

    override fun isEnabled(key: String): Boolean = preferences.getDebugFlag(key)

    /** The tab history for back navigation belongs to the multi-stack navigation. */
    fun isBackNavigationHistoryEnabled(): Boolean = isNewNavigationEnabled()

    /** Runs block once the flags are loaded: at once, as there is nothing to wait for. */
    fun whenLoaded(block: () -> Unit) {
        block()
    }
}
