package ru.cynetro.chitaigorod.ui.cart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cart2.StockStatus
import app.di2.NetworkModule
import app.extensions.toParsedError
import app.prefs.AppPreferences
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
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
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import stub.server.StubServer

/** The cart's requests, as the app's API service sends them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartServerTest {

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
        val strings = StringResources(context).apply { resetDefaultError() } // as the app does at start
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
