/*
 * Chooses the API base URL and stores a user-selected one in private shared preferences.
 * getCurrentEndpoint ignores the stored value when appInfoProvider.isMobile is true; otherwise a
 * saved URL takes precedence over the mobile-gate default. When the ENDPOINT_PROPERTY system
 * property is set, it replaces the event and mobile-gate hosts, which also changes what counts as
 * default.
 */
package app.repository

import android.content.Context

class EndpointConfig(context: Context, private val appInfoProvider: AppInfoProvider) {

    private val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    fun getEventEndpoint() = System.getProperty(ENDPOINT_PROPERTY) ?: "https://event.bookshop.example/api/"

    fun getProxyEndpoint() = "https://api-proxy-mobile.dev.bookshop-staging.example/api/"

    fun getMobileGateEndpoint() = System.getProperty(ENDPOINT_PROPERTY) ?: "https://mobile-gate.bookshop.example/api/"

    fun getPreProdEndpoint() = "https://mobile-gate-pre.prod.bookshop-staging.example/api/"

    private fun loadSavedEndpoint(): String? = prefs.getString(KEY_ENDPOINT, null)

    fun getCurrentEndpoint(): String {
        return if (appInfoProvider.isMobile) {
            getMobileGateEndpoint()
        } else {
            loadSavedEndpoint() ?: getMobileGateEndpoint()
        }
    }

    /**
     * Returns false when nothing is saved, because null never equals the default.
     */
    fun isSavedEndpointDefault(): Boolean = loadSavedEndpoint() == getMobileGateEndpoint()

    fun isCurrentEndpointDefault(): Boolean {
        return getCurrentEndpoint() == getMobileGateEndpoint()
    }

    fun setEndpoint(newEndpoint: String) {
        val formattedEndpoint = if (newEndpoint.endsWith("/")) newEndpoint else "$newEndpoint/"
        // commit writes synchronously. The game endpoint below is saved in a second, separate
        // commit.
        prefs.edit().putString(KEY_ENDPOINT, formattedEndpoint).commit()

        // The games endpoint follows the selected API environment
        if (formattedEndpoint == getProxyEndpoint()) {
            prefs.edit().putString(KEY_GAME_ENDPOINT, "https://games-dev.bookshop.example/api/").commit()
        } else {
            prefs.edit().putString(KEY_GAME_ENDPOINT, "https://games.bookshop.example/api/").commit()
        }
    }

    companion object {
        /** System property: a base URL (ending in /api/) used in place of the shop's hosts, e.g. a local stand-in server. */
        const val ENDPOINT_PROPERTY = "chitaigorod.endpoint"
        private const val PREF_FILE = "endpoint_prefs"
        private const val KEY_ENDPOINT = "key_endpoint"
        private const val KEY_GAME_ENDPOINT = "key_game_endpoint"
    }
}
