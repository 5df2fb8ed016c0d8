package ru.cynetro.chitaigorod.ui.orders

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

/** A signed-in customer's links to the orders and the in-shop reserves open those screens in the running app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrdersDeepLinkTest {

    @get:Rule
    val app = RunningApp()

    /** Signs up on the server with the SMS code it logs and saves the customer as the app does after sign-in. */
    private fun signUp(phone: String) {
        val codes = mutableListOf<String>()
        Logger.getLogger("stub.server").addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                Regex("^SMS to .*: code (\\d{5})$").find(record.message)?.let { codes += it.groupValues[1] }
            }

            override fun flush() = Unit
            override fun close() = Unit
        })
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val appInfo = AppInfoProvider(context)
        val client = module.provideOkHttpClient(app.preferences, appInfo, module.provideDispatcher(), StringResources(context))
        val api = module.provideApiService(EndpointConfig(context, appInfo), module.converterFactory(module.provideMoshi()), client)
        val issue = api.getAuthIssues(AuthIssuesRequest(phone)).blockingGet()
        api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", "irina@example.com", phone, false, true, issue.id!!))).blockingGet()
        app.preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
        app.preferences.saveUser(api.getUser().blockingGet().user!!)
    }

    @Test
    fun ordersAndReservesLinksOpenTheirLists() {
        val activity = app.start(cityId = "213") as MainActivity
        signUp("79161234567")

        activity.openLink("profile/orders")
        app.idle()
        assertEquals(R.id.ordersFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).containsAll(listOf("Мои заказы", "Активные", "Отменённые")))

        activity.openLink("profile/reserved")
        app.idle()
        assertEquals(R.id.reservesListFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).containsAll(listOf("Резервы в магазинах", "Выкупленные")))
    }
}
