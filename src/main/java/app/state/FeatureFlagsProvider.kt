package app.state

/**
 * Read-only view of the feature flags.
 */
interface FeatureFlagsProvider {

    fun isEnabled(key: String): Boolean

    fun isFeatureEnabled(key: String): Boolean = isEnabled(key)

    /** Multi-stack bottom navigation. */
    fun isNewNavigationEnabled(): Boolean = isEnabled("navigation_with_multistack_ANDROID")
}
