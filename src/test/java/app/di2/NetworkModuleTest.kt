package app.di2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.RefreshTokenRequest
import stub.server.StubServer

/** The app's OkHttp, Retrofit and Moshi wiring against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

    @Test
    fun anonymousTokenIsIssuedStoredAndRefreshed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val preferences = AppPreferences(context)
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), StringResources(context))
        val authService = module.provideAuthorizationApiService(client, module.converterFactory(module.provideMoshi()), config)

        // What AuthTokenManager.obtainAuthToken and refreshToken store.
        val anonymous = authService.obtainToken().blockingGet()
        preferences.saveTokens(anonymous.token!!.toCredentials())
        assertEquals("guest", anonymous.user?.group?.name)
        assertTrue(preferences.getAccessToken()!!.startsWith("Bearer "))

        val refreshed = authService.updateRefreshToken(RefreshTokenRequest(preferences.getRefreshToken()!!)).blockingGet()
        val token = refreshed.attributes?.token!!
        assertNotEquals(preferences.getAccessToken(), token.getAuthorization())
        assertNotEquals(preferences.getRefreshToken(), token.getRefreshTokenOrEmpty())
    }
}
