package app.di2

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken
import ru.cynetro.chitaigorod.data.remote.requestparam.RefreshTokenRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SelectCityRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The app's OkHttp, Retrofit and Moshi wiring against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {

    @get:Rule
    val backend = StubBackend()

    @Test
    fun anonymousTokenIsIssuedStoredAndRefreshed() {
        val preferences = backend.preferences
        // What AuthTokenManager.obtainAuthToken and refreshToken store.
        val anonymous = backend.auth.obtainToken().blockingGet()
        preferences.saveTokens(anonymous.token!!.toCredentials())
        assertEquals("guest", anonymous.user?.group?.name)
        assertTrue(preferences.getAccessToken()!!.startsWith("Bearer "))

        val refreshed = backend.auth.updateRefreshToken(RefreshTokenRequest(preferences.getRefreshToken()!!)).blockingGet()
        val token = refreshed.attributes?.token!!
        assertNotEquals(preferences.getAccessToken(), token.getAuthorization())
        assertNotEquals(preferences.getRefreshToken(), token.getRefreshTokenOrEmpty())
    }

    @Test
    fun chosenCityComesBackAsTheUsersCity() {
        val city = backend.api.cities("Каз", null).blockingGet().cities!!.single()
        backend.api.selectCity(ApiParamsRequest(SelectCityRequest(city.id))).blockingGet()

        val user = backend.api.getUser().blockingGet().user!!
        assertEquals("43" to "Казань", user.city?.id to user.city?.name)
    }

    @Test
    fun aTokenWithSnakeCaseKeysAndNoTypeIsSentAsItCame() {
        val token = NetworkModule().provideMoshi().adapter(JwtToken::class.java)
            .fromJson("""{"access_token":"abc","refresh_token":"r","exp_refresh_token":1}""")!!
        assertEquals("abc", token.getAuthorization())
    }
}
