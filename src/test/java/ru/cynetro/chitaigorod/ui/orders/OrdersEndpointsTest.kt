package ru.cynetro.chitaigorod.ui.orders

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RevertReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The orders and reserves requests, as the app's API service sends them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun errorCode(call: () -> Any): String? =
        generateSequence(runCatching(call).exceptionOrNull()) { it.cause }
            .filterIsInstance<ApiException>().first().errorDetail?.code

    @Test
    fun ordersArePagedNewestFirstAndOnlyACancellableOneIsCancelled() {
        assertTrue(api.orders(1, "latest", null).blockingGet().isEmpty())
        backend.signUp("79161234567")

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
        backend.signUp("79161234567")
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
