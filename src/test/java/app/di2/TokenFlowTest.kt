package app.di2

import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The token flow as the running app goes through it against the stand-in server (NetworkModule's interceptors, AuthTokenManager). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TokenFlowTest {

    @get:Rule
    val app = RunningApp()

    private fun user(token: String?) = URL(app.server.baseUrl() + "v1/auth/user").openConnection()
        .apply { setRequestProperty("X-Auth-Token", token) }.getInputStream().reader().readText()

    private fun userId(token: String?) = Regex("\"id\":(\\d+)").find(user(token))!!.groupValues[1]

    /** Opens a tab whose content the server keeps for the token's user, and waits for the tokens to change. */
    private fun openTab(activity: android.app.Activity, tab: Int, old: String?) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tab
        app.idleUntil { app.preferences.getAccessToken() != old }
        app.idle()
    }

    @Test
    fun firstStartGetsAnAnonymousTokenAndSendsIt() {
        app.start(cityId = "213")
        val token = app.preferences.getAccessToken()
        assertTrue(user(token), "\"guest\"" in user(token))
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() {
        val activity = app.start(cityId = "213")
        val old = app.preferences.getAccessToken()
        val id = userId(old)
        app.server.expireAccessTokens()
        openTab(activity, R.id.fragment_cart, old)

        assertEquals(R.id.cartFragment, app.navController(activity).currentDestination?.id)
        assertNotEquals(old, app.preferences.getAccessToken())
        // a refresh keeps the user
        assertEquals(id, userId(app.preferences.getAccessToken()))
    }

    @Test
    fun failedRefreshFallsBackToANewAnonymousToken() {
        val activity = app.start(cityId = "213")
        val old = app.preferences.getAccessToken()
        val id = userId(old)
        app.server.expireRefreshTokens()
        app.server.expireAccessTokens()
        openTab(activity, R.id.fragment_cart, old)

        assertEquals(R.id.cartFragment, app.navController(activity).currentDestination?.id)
        // a new anonymous user, not signed in
        assertNotEquals(id, userId(app.preferences.getAccessToken()))
        assertFalse(app.preferences.isSignedIn())
    }
}
