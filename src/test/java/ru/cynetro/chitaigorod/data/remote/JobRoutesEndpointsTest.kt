package ru.cynetro.chitaigorod.data.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.payment.CardValidator
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.ArticleBlockType
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PopupNotificationsAnalyticsRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchProductsByIdRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import testing.StubBackend

/**
 * Calls of jobs the stand-in server answers since the last routes were added: the viewed-books shelf,
 * the popup report and the partner link (home tab), an article (article detail), a publisher's books
 * (search's publisher tab) and an order paid by card (orders).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobRoutesEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun viewedShelfListsTheViewedBooksInTheirOrder() {
        val products = api.getSearchProducts(ApiParamsRequest(V4SearchProductsByIdRequest(listOf(2601002, 1, 2601001))))
            .blockingGet().products!!

        assertEquals(listOf(2601002, 2601001), products.map { it.id })
    }

    @Test
    fun popupReportIsLoggedForAKnownPopupOnly() {
        val popup = api.getPopup("dashboard", 0).blockingGet()

        assertEquals("1", backend.events.popupAnalytics(PopupNotificationsAnalyticsRequest(popup.id.toString(), "cancel")).blockingGet())
        assertTrue(runCatching { backend.events.popupAnalytics(PopupNotificationsAnalyticsRequest("999", "cancel")).blockingGet() }.isFailure)
    }

    @Test
    fun partnerLinkOpensTheLinkWithoutItsTracking() {
        val link = api.partnerLink("https://www.bookstore.example/product/2601001?utm_source=partner&utm_medium=cpa&ref=7")
            .blockingGet()

        assertEquals("https://www.bookstore.example/product/2601001?ref=7", link.url)
    }

    @Test
    fun articleByCodeOrSlugHoldsItsCategorysBooks() {
        val listed = api.getArticles(1).blockingGet().items!!.first()
        val article = api.getArticle(listed.code, "").blockingGet()
        val bySlug = api.getArticle(0, article.url!!.substringAfterLast('/')).blockingGet()

        assertEquals(listed.title, article.title)
        assertEquals(ArticleBlockType.TEXT, article.block!!.first().type)
        assertTrue(article.block!!.drop(1).isNotEmpty() && article.block!!.drop(1).all { it.type == ArticleBlockType.GOOD })
        assertEquals(article.id, bySlug.id)
    }

    @Test
    fun publisherTabOpensThePublishersBooks() {
        val publisher = api.search_publisher("Пушкин", 1, 20).blockingGet().included
            .map { it.data }.filterIsInstance<SearchResult.SearchAggregationItem>().first()
        val books = api.getBooksOfPublisher(1, publisher.url).blockingGet()

        assertTrue(books.items!!.isNotEmpty())
        assertTrue(books.items!!.all { it.publisher == publisher.title })
        assertEquals(books.items!!.size, books.total)
    }

    @Test
    fun ordersPaidByCardShowAsPaid() {
        backend.signUp("79161234567")
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        val placed = api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(), bonusPayment = 0, cityId = 213, payment = CreateOrderPayment("quasavia"),
            preorderProductId = null, preorderProductQuantity = null, preorderPromocode = null, orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("irina@example.com", "Соколова Ирина", "79161234567"), certificates = null
        ))).blockingGet().orderId.toInt()
        val unpaid = api.orders(1, null, null).blockingGet().filter { it.paid == false }.map { it.id!! }
        assertTrue(placed in unpaid && unpaid.size > 1)

        val context = ApplicationProvider.getApplicationContext<Application>()
        val validator = CardValidator(StringResources(context), EndpointConfig(context, AppInfoProvider(context)))
        unpaid.forEach { id ->
            val card = validator.checkCard("4111111111111111", "123", "12/30") as CardValidator.CardCheckResult.CardSuccess
            api.payWithQuasaVia(PayWithQuasaViaRequest(id.toLong(), PayWithQuasaViaRequest.Payment(
                type = PayWithQuasaViaRequest.NEW_CARD_TYPE, value = card.cryptogram, saveCard = false))).blockingGet()
        }

        assertTrue(api.orders(1, null, null).blockingGet().all { it.paid!! && it.payment!!.payed })
        assertTrue(api.getOrderDetail(placed).blockingGet().payed!!)
    }
}
