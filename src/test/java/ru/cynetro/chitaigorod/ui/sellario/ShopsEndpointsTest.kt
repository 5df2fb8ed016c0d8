package ru.cynetro.chitaigorod.ui.sellario

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.ProductRetailPriceRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.ProductRetailPriceRequest.ProductIdAndQuantity
import testing.StubBackend

/** The shops map's requests, as the app's API service sends them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun availabilityListsOnlyShopsHoldingTheBookWithTheirStockAndPrice() {
        backend.signUp("79161234567")
        assertTrue(api.getShops(null, null).blockingGet().all { it.amount == 0 && it.coordinates != null })

        // Three copies in all, one of them in the shop on Maroseyka.
        val holding = api.getShops(2602003, 1).blockingGet()
        assertEquals(listOf(501 to 1), holding.map { it.id to it.amount })

        fun price(shopId: Int, quantity: Int) = api.getProductRetailPrice(
            ProductRetailPriceRequest(shopId, listOf(ProductIdAndQuantity(2602003, quantity)))
        ).blockingGet().data?.firstOrNull()?.totalPrice
        assertEquals("899" to "999", price(501, 1)?.let { it.discounted to it.retail })
        assertNull(price(501, 2))
        assertNull(price(502, 1))
    }
}
