package testing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest

/** The app's own API service with the app's stored tokens (after [RunningApp.start]). */
fun RunningApp.api(): ChitaiGorodApiService {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val module = NetworkModule()
    val appInfo = AppInfoProvider(context)
    val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), StringResources(context))
    return module.provideApiService(EndpointConfig(context, appInfo), module.converterFactory(module.provideMoshi()), client)
}

/** Signs a new customer up on the server with the SMS code it logs and keeps the tokens as the app does after sign-in. */
fun RunningApp.signUp(phone: String, firstName: String, lastName: String, email: String) {
    val codes = mutableListOf<String>()
    val log = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("^SMS to .*: code (\\d{5})$").find(record.message)?.let { codes += it.groupValues[1] }
        }

        override fun flush() = Unit
        override fun close() = Unit
    }
    Logger.getLogger("stub.server").addHandler(log)
    val api = api()
    val issue = api.getAuthIssues(AuthIssuesRequest(phone)).blockingGet()
    api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
    api.signUp(ApiParamsRequest(SignUpRequest(firstName, lastName, email, phone, false, true, issue.id!!))).blockingGet()
    preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
    preferences.saveUser(api.getUser().blockingGet().user!!)
    Logger.getLogger("stub.server").removeHandler(log)
}
