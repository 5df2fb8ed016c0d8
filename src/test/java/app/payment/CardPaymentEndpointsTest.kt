package app.payment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.Get3dsHtmlForQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SbpTokenRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.PayWithQuasaViaResultDomain.PaymentStatus
import testing.StubBackend

/** Paying an order by card in the app's own form, against the stand-in gateway and its 3DS page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPaymentEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val validator = CardValidator(StringResources(context), EndpointConfig(context, AppInfoProvider(context)))

    private fun placeOrder(): Long {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        return api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(), bonusPayment = 0, cityId = 213, payment = CreateOrderPayment("card"),
            preorderProductId = null, preorderProductQuantity = null, preorderPromocode = null, orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("reader@example.org", "Иванова Анна", "79161234567"), certificates = null
        ))).blockingGet().orderId
    }

    private fun pay(orderId: Long, number: String, save: Boolean) = api.payWithQuasaVia(PayWithQuasaViaRequest(
        orderId, PayWithQuasaViaRequest.Payment(
            type = PayWithQuasaViaRequest.NEW_CARD_TYPE,
            value = (validator.checkCard(number, "123", "12/30") as CardValidator.CardCheckResult.CardSuccess).cryptogram,
            saveCard = save
        ))).blockingGet().data!!.toDomain()

    private fun post(url: String, fields: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
        }
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun cardIsChargedOrAskedFor3dsAndTheBankPageAnswersTheWebView() {
        assertEquals(PaymentStatus.PAID, pay(placeOrder(), "4111111111111111", save = true).status)
        val saved = api.getSavedQuasaViaCards().blockingGet().data!!.mapNotNull { it.toDomain() }
        assertEquals(listOf("1111"), saved.map { it.lastDigits })

        val orderId = placeOrder()
        val waiting = pay(orderId, "4274020000000009", save = false)
        assertEquals(PaymentStatus.WAITING_3DS, waiting.status)
        val threeDs = waiting.authentication3ds!!
        val form = api.get3dsHtmlForQuasaVia(Get3dsHtmlForQuasaViaRequest(threeDs.acsUrl, threeDs.transactionId, orderId, threeDs.paReq))
            .blockingGet().data!!.htmlForm!!
        val termUrl = Regex("name=\"TermUrl\" value=\"([^\"]+)\"").find(form)!!.groupValues[1]
        assertTrue(termUrl.contains("/quasavia/authentication-3ds"))
        val fields = mapOf("PaReq" to threeDs.paReq, "MD" to threeDs.transactionId, "TermUrl" to termUrl)
        val page = post(threeDs.acsUrl, fields)
        assertTrue(page.contains(termUrl))
        val confirm = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]

        // the bank's answer to the code, posted on to TermUrl as the page's form would
        fun answer(code: String): String {
            val paRes = Regex("name=\"PaRes\" value=\"([^\"]+)\"").find(post(confirm, fields + ("code" to code)))!!.groupValues[1]
            return post(termUrl, mapOf("MD" to threeDs.transactionId, "PaRes" to paRes)).filter { it.isLetter() }
        }
        assertTrue(answer("0000").contains("successfalse"))
        assertTrue(answer("1234").contains("successtrue"))
    }

    @Test
    fun sbpPaymentIdIsGivenForAnUnpaidOrderOfTheUserOnly() {
        val orderId = placeOrder()
        assertTrue(api.getSbpTokenForOrder(ApiParamsRequest(SbpTokenRequest(orderId))).blockingGet().id.isNotEmpty())
        assertTrue(runCatching { api.getSbpTokenForOrder(ApiParamsRequest(SbpTokenRequest(orderId + 1000))).blockingGet() }.isFailure)
        pay(orderId, "4111111111111111", save = false)
        assertTrue(runCatching { api.getSbpTokenForOrder(ApiParamsRequest(SbpTokenRequest(orderId))).blockingGet() }.isFailure)
    }
}
