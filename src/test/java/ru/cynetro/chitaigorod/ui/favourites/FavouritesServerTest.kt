package ru.cynetro.chitaigorod.ui.favourites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.extensions.toParsedError
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import app.state.LoadResult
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
import ru.cynetro.chitaigorod.data.model.ProductStatus
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponOnPreorderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartStore
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartUpdate
import stub.server.StubServer

/** Bookmarks, preorders and the preorder cart, as the app's API service asks the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesServerTest {

    private lateinit var server: StubServer
    private lateinit var api: ChitaiGorodApiService

    @Before
    fun signInAsGuest() {
        server = StubServer.start(0)
        System.setProperty(EndpointConfig.ENDPOINT_PROPERTY, server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val preferences = AppPreferences(context)
        val appInfo = AppInfoProvider(context)
        val config = EndpointConfig(context, appInfo)
        val strings = StringResources(context).apply { resetDefaultError() }
        val client = module.provideOkHttpClient(preferences, appInfo, module.provideDispatcher(), strings)
        val converter = module.converterFactory(module.provideMoshi())
        val guest = module.provideAuthorizationApiService(client, converter, config).obtainToken().blockingGet()
        preferences.saveTokens(guest.token!!.toCredentials())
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
        System.clearProperty(EndpointConfig.ENDPOINT_PROPERTY)
        server.stop()
    }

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
