package testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.rules.ExternalResource
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/**
 * The stand-in server on a free port, with the app's API service (NetworkModule's wiring) on it and a
 * guest token saved, as the app does at start. The server "sends" SMS codes by logging them: [codes].
 */
class StubBackend : ExternalResource() {

    private lateinit var server: StubServer
    lateinit var preferences: AppPreferences
    lateinit var auth: ChitaiGorodAuthorizationApiService
    lateinit var api: ChitaiGorodApiService
    lateinit var events: ChitaiGorodEventApiService
    private val smsLog = SmsCodes()
    val codes get() = smsLog.codes

    override fun before() {
        server = StubServer.start(0)
        smsLog.attach()
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        preferences = AppPreferences(context)
        val strings = StringResources(context).apply { resetDefaultError() }
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), strings)
        val converter = module.converterFactory(module.provideMoshi())
        auth = module.provideAuthorizationApiService(client, converter, config)
        preferences.saveTokens(auth.obtainToken().blockingGet().token!!.toCredentials())
        api = module.provideApiService(config, converter, client)
        events = module.provideEventApiService(config, converter, client)
    }

    override fun after() {
        smsLog.detach()
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

    /** Signs up a new customer on [phone] with the code the server sent, and saves the customer's tokens. */
    fun signUp(phone: String) {
        val issue = api.getAuthIssues(AuthIssuesRequest(phone)).blockingGet()
        api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", "irina@example.com", phone, false, true, issue.id!!))).blockingGet()
        preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
    }
}
