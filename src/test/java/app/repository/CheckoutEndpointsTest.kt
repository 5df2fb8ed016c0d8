package app.repository

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.remote.requestparam.CheckIndexRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateGiftOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LastOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.PrecalculateOrderWithBonusesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.Recipient
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import testing.StubBackend

/** The checkout lookups through the app's API service, converter and models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun cityOffersPickupFromItsShopsAndPostOnlyInRussia() {
        val moscow = api.getAvailableDelivery("213", null, null).blockingGet().deliveryTabs!!
        assertTrue(moscow.all { it.available == true })
        assertEquals(Delivery.DeliveryType.SHOP, moscow.first { it.type == DeliveryTabType.PICKUP }.shipmentTypes!!.single().type)

        val minsk = api.getAvailableDelivery("157", null, null).blockingGet().deliveryTabs!!
        assertFalse(minsk.first { it.type == DeliveryTabType.POST }.available!!)

        val shops = api.getDeliveryPointData("shop", 213).blockingGet()
        // one entry per shop, named after it
        assertEquals(shops.totalPickpoints, shops.info!!.size)
        val point = api.getDeliveryPointInfo("shop", shops.info!!.first().pickpoints!!.single().pickpointId!!).blockingGet()
        assertEquals(55, point.latitude.toInt())
    }

    @Test
    fun courierServicesMarkTheCheapestAndTheFastest() {
        val info = api.getDeliveryPointData("courier", 2).blockingGet().info!!
        val cheapest = info.minBy { it.deliveryPrice!! }
        val fastest = info.minBy { it.deliveryDate!!.time }
        assertEquals(Delivery.DeliveryFeatured.CHEAPEST, cheapest.featured)
        assertEquals(Delivery.DeliveryFeatured.FASTEST, fastest.featured)
    }

    @Test
    fun cashIsOfferedOnReceiptButNotByPost() {
        assertTrue(api.getPaymentTypes("213", "courier", 20, null, null, null, "order").blockingGet().any { it.isCash })
        val post = api.getPaymentTypes("213", "post", 30, null, null, null, "order").blockingGet()
        assertFalse(post.any { it.isCash })
        assertTrue(post.any { it.isSbp })
    }

    @Test
    fun addressSuggestionsNeedAHouseToBeFilledAndIndexesAreChecked() {
        val suggestions = api.getSuggestAddress(20, "RU", "Маросейка 6", 213).blockingGet()
        assertEquals("6/8", suggestions.single().house)
        assertEquals("101000", suggestions.single().postcode)

        val known = api.checkIndex(ApiParamsRequest(CheckIndexRequest("101000", false))).blockingGet()
        assertEquals("Москва", known.regionName)
        assertTrue(runCatching { api.checkIndex(ApiParamsRequest(CheckIndexRequest("12", false))).blockingGet() }.isFailure)
    }

    @Test
    fun placedOrderIsPricedFromTheCartEmptiesItAndBecomesTheLastOrder() {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 2))).blockingGet()
        val precalc = api.getPrecalculateOrder(ApiParamsRequest(PrecalculateOrderWithBonusesRequest(basketPreorder = false)))
            .blockingGet()

        val order = api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(),
            bonusPayment = 0,
            cityId = 213,
            payment = CreateOrderPayment("cash"),
            preorderProductId = null,
            preorderProductQuantity = null,
            preorderPromocode = null,
            orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("reader@example.org", "Иванова Анна", "79161234567"),
            certificates = null
        ))).blockingGet()
        assertEquals(precalc.totalSum.toFloat(), order.totalAmount)
        assertEquals(null, order.payment)
        assertTrue(runCatching { api.getPrecalculateOrder(ApiParamsRequest(PrecalculateOrderWithBonusesRequest(basketPreorder = false))).blockingGet() }.isFailure)

        val last = api.getLastOrderInfoByCity(ApiParamsRequest(LastOrderRequest(213))).blockingGet()
        assertEquals("501", last.shipment.pointId)
        assertEquals(Delivery.DeliveryType.SHOP, last.deliveryType)
        assertTrue(runCatching { api.getLastOrderInfoByCity(ApiParamsRequest(LastOrderRequest(2))).blockingGet() }.isFailure)
    }

    @Test
    fun aCertificateBelowTheSumPaysItsBalanceOfIt() {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        val certificate = PrecalculateOrderWithBonusesRequest.CertificateRequest("1000000000004", "4567890123456")
        val precalc = api.getPrecalculateOrder(ApiParamsRequest(PrecalculateOrderWithBonusesRequest(
            basketPreorder = false, certificates = listOf(certificate)))).blockingGet()
        // 300 ₽ on the certificate, 389 ₽ to pay
        assertEquals(389 to 300, precalc.totalSum to precalc.paidWithCertificates)
    }

    @Test
    fun giftOrderNeedsTheRecipientAndAddsTheWrapToTheCartSum() {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        val cartSum = api.getCart(false).blockingGet().cartInfo!!.totalSum
        val wrap = api.getGiftWrap().blockingGet().price.toInt()
        fun gift(recipient: Recipient) = api.createGiftOrder(CreateGiftOrderRequest(
            address = OrderAddress(),
            cityId = 213,
            giftWrap = true,
            paymentType = "cash",
            recipient = recipient,
            shipment = OrderShipment(" ", 15, 501, "shop"),
            useAmountBonusPay = 0,
            user = OrderUser("reader@example.org", "Иванова Анна", "79161234567")
        )).blockingGet()

        assertTrue(runCatching { gift(Recipient("Пётр", "")) }.isFailure)
        val order = gift(Recipient("Пётр", "79031234567")).data
        assertEquals((cartSum + wrap).toFloat(), order.totalAmount)
        assertTrue(api.getCart(false).blockingGet().productsEntity.isEmpty())
    }
}
