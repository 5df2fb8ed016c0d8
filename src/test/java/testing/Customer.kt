package testing

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SelectCityRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest

/** A customer of the running app: signs up on the stand-in server and is saved as the app saves a signed-in user. */
object Customer {

    /** The app's own API service against the running app's server, with the app's saved token. */
    fun api(app: RunningApp): ChitaiGorodApiService {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val appInfo = AppInfoProvider(context)
        val client = module.provideOkHttpClient(app.preferences, appInfo, module.provideDispatcher(), StringResources(context))
        return module.provideApiService(EndpointConfig(context, appInfo), module.converterFactory(module.provideMoshi()), client)
    }

    /** The app started in Moscow (onboarding done) with this customer signed in. */
    fun signedIn(app: RunningApp, phone: String = "79161234567"): MainActivity {
        val activity = app.start(cityId = "213") as MainActivity
        signIn(app, activity, phone)
        return activity
    }

    /** [signUp] in the running app, which then hides the newcomer banner as its SMS-code screen does after sign-in. */
    fun signIn(app: RunningApp, activity: MainActivity, phone: String, email: String = "irina@example.com") {
        signUp(app, phone, email)
        activity.updateBannerState(false, false)
        app.idle()
    }

    /** As a user signs in: the profile tab's sign-in entry, [phone] typed, then the code the server logs typed back. */
    fun signInByCode(app: RunningApp, activity: Activity, phone: String) {
        val sms = SmsCodes().apply { attach() }
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.buttonProfileSignIn).performClick()
        app.idle()
        Semantics.type(activity, phone)
        app.idle()
        Semantics.click(activity, "Получить код")
        app.idle()
        Semantics.type(activity, sms.codes.single())
        sms.detach()
    }

    /** Signs up with the SMS code the server logs and saves the customer as the app does after sign-in. */
    fun signUp(app: RunningApp, phone: String, email: String = "irina@example.com") {
        val sms = SmsCodes().apply { attach() }
        val api = api(app)
        val issue = api.getAuthIssues(AuthIssuesRequest(phone)).blockingGet()
        api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(sms.codes.last())).blockingGet()
        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", email, phone, false, true, issue.id!!))).blockingGet()
        app.preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
        // the city chosen at the start is the customer's city on the server, as the city screen sends it
        api.selectCity(ApiParamsRequest(SelectCityRequest(app.preferences.getCityId()))).blockingGet()
        app.preferences.saveUser(api.getUser().blockingGet().user!!)
        sms.detach()
    }
}
