package app.state

import android.content.Context
import app.prefs.AppPreferences

/**
 * The feature flags. The backend serves no flags: they come from the app's resources
 * (res/values/bools_flags.xml, a flag it doesn't name is off) and count as loaded from the start;
 * a switch set on the debug screen (AppPreferences' debug flags) overrides its flag, on or off.
 */
class FeatureFlagsManager(
    private val context: Context,
    private val preferences: AppPreferences
) : FeatureFlagsProvider {

    /** The file AppPreferences keeps the debug screen's switches in. */
    private val debugFlags = context.getSharedPreferences("pref_debug_feature_flags", Context.MODE_PRIVATE)

    override fun isEnabled(key: String): Boolean {
        if (debugFlags.contains(key)) return preferences.getDebugFlag(key)
        val id = context.resources.getIdentifier(key, "bool", context.packageName)
        return id != 0 && context.resources.getBoolean(id)
    }

    /** The tab history for back navigation belongs to the multi-stack navigation. */
    fun isBackNavigationHistoryEnabled(): Boolean = isNewNavigationEnabled()

    /** Runs block once the flags are loaded: at once, as there is nothing to wait for. */
    fun whenLoaded(block: () -> Unit) {
        block()
    }
}
