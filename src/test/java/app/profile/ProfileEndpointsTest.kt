package app.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import io.reactivex.schedulers.Schedulers
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LogoutRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.NotificationsListReadRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/** The notification centre and the active sessions through the app's API service and models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEndpointsTest {

    private lateinit var server: StubServer
    private lateinit var api: ChitaiGorodApiService
    private lateinit var preferences: AppPreferences
    private var smsCode = ""
    private val smsLog = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("^SMS to .*: code (\\d{5})$").find(record.message)?.let { smsCode = it.groupValues[1] }
        }

        override fun flush() = Unit
        override fun close() = Unit
    }

    @Before
    fun startServer() {
        server = StubServer.start(0)
        Logger.getLogger("stub.server").addHandler(smsLog)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        preferences = AppPreferences(context)
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), StringResources(context))
        val converter = module.converterFactory(module.provideMoshi())
        preferences.saveTokens(module.provideAuthorizationApiService(client, converter, config)
            .obtainToken().blockingGet().token!!.toCredentials())
        api = Retrofit.Builder()
            .baseUrl(config.getCurrentEndpoint())
            .client(client)
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline()))
            .build()
            .create(ChitaiGorodApiService::class.java)
    }

    @After
    fun stopServer() {
        Logger.getLogger("stub.server").removeHandler(smsLog)
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

    private fun unread() = api.getUserNotificationsCount().blockingGet().data!!.attributes!!.value

    @Test
    fun notificationCentreCountsUnreadUntilMarkedRead() {
        assertEquals(4, unread())
        val page = api.getUserNotifications("sections", 1).blockingGet()
        assertEquals(1, page.meta.totalPages)
        val newest = page.data!!.first().attributes!!.items!!.first()
        assertFalse(newest.read!!)

        api.setListNotificationsRead(NotificationsListReadRequest(listOf(newest.id!!))).blockingGet()
        assertEquals(3, unread())
        assertTrue(api.getUserNotifications("sections", 1).blockingGet().data!!.first().attributes!!.items!!.first().read!!)

        assertTrue(api.setAllNotificationsRead().blockingGet().data.attributes!!.value!!)
        assertEquals(0, unread())
    }

    @Test
    fun logoutOfAllDevicesLeavesOnlyThisOne() {
        val sessions = api.getActiveSessions().blockingGet().data!!
        assertEquals(listOf(true, null, null), sessions.map { it.current })

        assertTrue(api.logoutAll().blockingGet())
        assertEquals(listOf(true), api.getActiveSessions().blockingGet().data!!.map { it.current })
    }

    @Test
    fun signedInUserEditsTheProfileThenLogsOut() {
        val issue = api.getAuthIssues(AuthIssuesRequest("79161234567")).blockingGet()
        api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(smsCode)).blockingGet()
        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", "irina@example.com", "79161234567", false, true, issue.id!!))).blockingGet()
        preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)

        val updated = api.updateUserInfo(ApiParamsRequest(UpdateUserInfoRequest(
            name = " Ира ", secondName = "Павловна", surname = "Соколова", birthday = "05.03.1990", email = null, phone = null
        ))).blockingGet().user!!
        assertEquals("Ира", updated.firstName)
        assertEquals("05.03.1990", updated.birthDate)
        val personal = api.getPersonalData().blockingGet().user!!
        assertEquals("Павловна", personal.secondName!!.value)
        assertEquals("irina@example.com", personal.email!!.value)

        val guestToken = api.logout(LogoutRequest(preferences.getRefreshToken()!!)).blockingGet()
        preferences.saveTokens(guestToken.toCredentials())
        assertEquals("guest", api.getUser().blockingGet().user!!.group.name)
    }
}
