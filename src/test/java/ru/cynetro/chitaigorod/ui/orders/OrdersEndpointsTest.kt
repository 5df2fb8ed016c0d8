package ru.cynetro.chitaigorod.ui.orders

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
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
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RevertReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/** The orders and reserves requests, as the app's API service sends them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersEndpointsTest {

    private lateinit var server: StubServer
    private lateinit var api: ChitaiGorodApiService
    private lateinit var preferences: AppPreferences
    private val codes = mutableListOf<String>()
    private val smsLog = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("^SMS to .*: code (\\d{5})$").find(record.message)?.let { codes += it.groupValues[1] }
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
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        preferences = AppPreferences(context)
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), StringResources(context))
        val converter = module.converterFactory(module.provideMoshi())
        preferences.saveTokens(module.provideAuthorizationApiService(client, converter, config).obtainToken().blockingGet().token!!.toCredentials())
        api = Retrofit.Builder()
            .baseUrl(config.getCurrentEndpoint())
            .client(client)
            .addConverterFactory(converter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ChitaiGorodApiService::class.java)
    }

    @After
    fun stopServer() {
        Logger.getLogger("stub.server").removeHandler(smsLog)
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

    private fun signUp() {
        val issue = api.getAuthIssues(AuthIssuesRequest("79161234567")).blockingGet()
        api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", "irina@example.com", "79161234567", false, true, issue.id!!))).blockingGet()
        preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
    }

    private fun errorCode(call: () -> Any): String? =
        generateSequence(runCatching(call).exceptionOrNull()) { it.cause }
            .filterIsInstance<ApiException>().first().errorDetail?.code

    @Test
    fun ordersArePagedNewestFirstAndOnlyACancellableOneIsCancelled() {
        assertTrue(api.orders(1, "latest", null).blockingGet().isEmpty())
        signUp()

        val orders = api.orders(1, "latest", null).blockingGet()
        assertEquals(listOf(7100001, 7100002, 7100003), orders.map { it.id })
        assertTrue(api.orders(2, "latest", null).blockingGet().isEmpty())
        assertTrue(orders[0].isActive() && orders[0].isSbpPayment() && orders[0].canCancel == true)
        assertTrue(orders[2].isCompleted())

        assertTrue(api.removeOrder(ApiParamsRequest(RemoveOrderRequest(7100001, "Передумал"))).blockingGet())
        assertTrue(api.getOrderDetail(7100001).blockingGet().status!!.isCancelled())
        assertEquals(listOf(7100001), api.orders(1, "latest", "canceled").blockingGet().map { it.id })
        // Handed to delivery: no longer cancellable.
        assertEquals(ApiErrorCode.REQUEST_ERROR.code,
            errorCode { api.removeOrder(ApiParamsRequest(RemoveOrderRequest(7100002, null))).blockingGet() })
        assertFalse(api.getOrderDetail(7100002).blockingGet().status!!.isCancelled())
    }

    @Test
    fun aReserveWithinStockIsCreatedListedAsActiveAndReverted() {
        signUp()
        fun reserve(quantity: Int) = api.createReserve(ApiParamsRequest(CreateReserveRequest(
            null, "Ирина", false, true, "79161234567", 501, 2601003, quantity, "", "Соколова")))

        assertEquals(ApiErrorCode.REQUEST_ERROR.code, errorCode { reserve(48).blockingGet() }) // 47 in stock
        val created = reserve(2).blockingGet()
        assertEquals(2 * 549, created.totalAmount)
        val active = api.getReservesList(1, "latest", "active").blockingGet()
        assertEquals(listOf(created.id, 8100001), active.items.map { it.id })
        assertEquals("Соколова Ирина", active.items[0].userInfo.fio)

        assertTrue(api.revertReserve(ApiParamsRequest(RevertReserveRequest(created.id))).blockingGet())
        assertEquals(listOf(created.id), api.getReservesList(1, "latest", "canceled").blockingGet().items.map { it.id })
    }
}
