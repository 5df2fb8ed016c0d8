package ru.cynetro.chitaigorod.ui.cart

import android.app.Application
import app.cart2.StockStatus
import app.extensions.toParsedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The cart's requests, as the app's API service sends them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun put(productId: Int, count: Int) =
        assertTrue(api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(productId, count))).blockingGet())

    private fun availability(cart: Cart): StockStatus =
        CartItemsChecker().getAvailability(cart.getProducts({ null }, { null }).map { CartListItem.CartProduct(it) })

    @Test
    fun addedProductsShowWithServerTotalsAndAnOutOfStockOneBlocksCheckout() {
        put(2601001, 2) // 389 instead of 459, 34 in stock
        put(2601005, 1) // none in stock

        val cart = api.getCart(false).blockingGet()
        assertEquals(3, api.getBasketCount().blockingGet())
        assertEquals(778, cart.cartInfo!!.totalSum)
        assertEquals(918, cart.cartInfo!!.totalSumWoDiscount)
        assertEquals(140, cart.cartInfo!!.totalDiscount)
        assertEquals(StockStatus.AT_LEAST_ONE_NOT_IN_STOCK, availability(cart))

        api.removeProductFromCart(ApiParamsRequest(RemoveProductRequest(2601005))).blockingGet()
        assertEquals(StockStatus.OK, availability(api.getCart(false).blockingGet()))
    }

    @Test
    fun aKnownCouponChangesTheTotalsAndAnUnknownOneGetsTheServersError() {
        put(2601002, 1) // 429

        api.applyCoupon(ApiParamsRequest(ApplyCouponRequest("kniga10"))).blockingGet()
        val withCoupon = api.getCart(false).blockingGet().cartInfo!!
        assertTrue(withCoupon.isCouponAdded)
        assertEquals(42, withCoupon.promoDiscount)
        assertEquals(387, withCoupon.totalSum)

        val error = api.applyCoupon(ApiParamsRequest(ApplyCouponRequest("NOSUCHCODE"))).test().errors().single()
        assertEquals("Промокод не найден или уже не действует", error.toParsedError().message)

        api.removeCoupon().blockingGet()
        val withoutCoupon = api.getCart(false).blockingGet().cartInfo!!
        assertFalse(withoutCoupon.hasCouponAttached)
        assertEquals(429, withoutCoupon.totalSum)
    }
}
