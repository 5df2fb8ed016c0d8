package ru.cynetro.chitaigorod.ui.favourites

import android.app.Application
import app.extensions.toParsedError
import app.state.LoadResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.ProductStatus
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponOnPreorderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartStore
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartUpdate
import testing.StubBackend

/** Bookmarks, preorders and the preorder cart, as the app's API service asks the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun bookmarkedProductsShowByStockWithTheCountAndGoOnRemoval() {
        assertTrue(api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(2601001))).blockingGet())
        assertTrue(api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(2601005))).blockingGet())

        val page = api.getBookmarks(1).blockingGet()
        assertEquals(listOf(2601001), page.available!!.products!!.map { it.id })
        assertEquals(listOf(2601005), page.notAvailable!!.products!!.map { it.id })
        assertEquals(1, page.totalPages)
        assertEquals(2, api.getBookmarksCount().blockingGet().amount)

        assertTrue(api.removeProductFromBookmarks(2601001).blockingGet())
        assertFalse(api.removeProductFromBookmarks(2601001).blockingGet())
        assertEquals(listOf(2601005), api.getBookmarksShort().blockingGet().items)
    }

    @Test
    fun preordersListTheSubscribedProductsWithTheirSaleDate() {
        assertTrue(api.addProductToSubscriptions(ApiParamsRequest(SubscriptionProductRequest(2605003))).blockingGet())

        val product = api.getPreorderedBooks().blockingGet().products!!.single()
        assertEquals(ProductStatus.PRE_ORDER, product.status)
        assertEquals("2027.03.15", product.startSale)

        assertTrue(api.removeAllSubscriptions().blockingGet())
        assertTrue(api.getPreorderedBooks().blockingGet().products!!.isEmpty())
    }

    @Test
    fun aPreorderCouponDiscountsTheCartAndAnUnknownOneGetsTheServersError() {
        // 2 x 429 = 858, 10% off: 85
        val data = api.applyCouponOnPreorder(ApiParamsRequest(ApplyCouponOnPreorderRequest("kniga10", 2601002, 2)))
            .blockingGet()
        val store = PreorderCartStore()
        store.reduce(PreorderCartUpdate.NewCart(data.toPreorderCartLocalData({ false }, { false })))
        val cart = (store.state.value.cartResult as LoadResult.Success).data
        assertEquals("KNIGA10", cart.summary.coupon)
        assertEquals(85, cart.summary.promoDiscount)
        assertEquals(773, cart.summary.totalSum)
        assertEquals(2, cart.product.quantity)

        val error = api.applyCouponOnPreorder(ApiParamsRequest(ApplyCouponOnPreorderRequest("NOSUCHCODE", 2601002, 1)))
            .test().errors().single()
        assertEquals("Промокод не найден или уже не действует", error.toParsedError().message)
    }
}
