package ru.cynetro.chitaigorod.ui.createOrder

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.payment.CardValidator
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.Get3dsHtmlForQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.util.d3s.D3SView
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** The order's payment pages in the app's web views: the bank's 3DS check and the online payment page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentWebPagesRunTest {

    @get:Rule
    val app = RunningApp()

    private fun placeOrder(api: ChitaiGorodApiService, payment: String): Long {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        return api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(), bonusPayment = 0, cityId = 213, payment = CreateOrderPayment(payment),
            preorderProductId = null, preorderProductQuantity = null, preorderPromocode = null, orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("irina@example.com", "Соколова Ирина", "79161234567"), certificates = null
        ))).blockingGet().orderId
    }

    private fun find(view: View, type: Class<out View>): View? = when {
        type.isInstance(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The test is the web view's browser: it posts [fields] to [url] and reads the answer (a redirect is not followed). */
    private fun post(url: String, fields: Map<String, String>): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            instanceFollowRedirects = false
            outputStream.use { out ->
                out.write(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
            }
        }

    private fun HttpURLConnection.page() = inputStream.bufferedReader().readText()

    private fun field(html: String, name: String) = Regex("name=\"$name\" value=\"([^\"]*)\"").find(html)!!.groupValues[1]

    /** A page the D3SView shows: its client asks the page's html from the JS bridge, which reads it. */
    private fun show(view: D3SView, url: String, html: String) {
        shadowOf(view).webViewClient.onPageCommitVisible(view, url)
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith("javascript:window.D3SJS.processHTML"))
        val bridge = shadowOf(view).getJavascriptInterface("D3SJS")
        bridge.javaClass.getDeclaredMethod("processHTML", String::class.java).apply { isAccessible = true }.invoke(bridge, html)
    }

    @Test
    fun theVerificationScreenPassesTheBanksCheckAndTheOrderIsPaid() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        val orderId = placeOrder(api, "quasavia")
        // a card the bank checks by 3DS: the server answers the payment with the bank's page and request
        val validator = CardValidator(StringResources(activity), EndpointConfig(activity, AppInfoProvider(activity)))
        val cryptogram = (validator.checkCard("4274020000000009", "123", "12/30") as CardValidator.CardCheckResult.CardSuccess).cryptogram
        val threeDs = api.payWithQuasaVia(PayWithQuasaViaRequest(orderId, PayWithQuasaViaRequest.Payment(
            type = PayWithQuasaViaRequest.NEW_CARD_TYPE, value = cryptogram, saveCard = false
        ))).blockingGet().data!!.toDomain().authentication3ds!!
        val termUrl = field(api.get3dsHtmlForQuasaVia(Get3dsHtmlForQuasaViaRequest(threeDs.acsUrl, threeDs.transactionId, orderId, threeDs.paReq))
            .blockingGet().data!!.htmlForm!!, "TermUrl")

        // nothing in the app links to the verification screen: it is opened with the server's 3DS data
        app.navController(activity).navigate(R.id.paymentVerificationFragment, bundleOf(
            "orderId" to orderId, "deliveryDate" to 0L, "flocktoryBanner" to null, "acsUrl" to threeDs.acsUrl,
            "paReq" to threeDs.paReq, "termUrl" to termUrl, "isBookAsGift" to false))
        app.idle()
        val d3s = find(activity.window.decorView, D3SView::class.java) as D3SView

        // the screen posts MD (empty), TermUrl and PaReq to the bank's page; the customer types the code
        val fields = mapOf("MD" to "", "TermUrl" to termUrl, "PaReq" to threeDs.paReq)
        val codePage = post(threeDs.acsUrl, fields).page()
        show(d3s, threeDs.acsUrl, codePage)
        val confirm = Regex("action=\"([^\"]+)\"").find(codePage)!!.groupValues[1]
        val answer = post(confirm, fields + ("code" to "1234")).page()
        show(d3s, confirm, answer)
        // the bank's answer goes on to TermUrl; the screen has read MD and PaRes from it and leaves
        post(termUrl, mapOf("MD" to field(answer, "MD"), "PaRes" to field(answer, "PaRes"))).page()
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.thankYouFragment }

        assertEquals(R.id.thankYouFragment, app.navController(activity).currentDestination?.id)
        assertEquals(true, api.getOrderDetail(orderId.toInt()).blockingGet().payed)
    }

    @Test
    fun anOrderPaidOnlineIsPaidOnTheServersPageAndTheAppReturnsToIt() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        val orderId = placeOrder(api, "cashless")
        activity.openLink("profile/orders/$orderId")
        val pay = activity.getString(R.string.order_detail_pay)
        app.idleUntil { pay in app.texts(activity) }
        Semantics.click(activity, pay)
        app.idleUntil { (find(activity.window.decorView, WebView::class.java) as WebView?)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(R.id.webPaymentFragment, app.navController(activity).currentDestination?.id)

        // the page is the stand-in server's own; paying there redirects to the result the web view ends on
        val webView = find(activity.window.decorView, WebView::class.java) as WebView
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(app.server.baseUrl().removeSuffix("api/")))
        val answer = post(url, mapOf("pay" to "true"))
        assertEquals(302, answer.responseCode)
        shadowOf(webView).webViewClient.onPageStarted(webView, answer.getHeaderField("Location"), null)
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.orderDetailFragment }

        assertEquals(R.id.orderDetailFragment, app.navController(activity).currentDestination?.id)
        assertEquals(true, api.getOrderDetail(orderId.toInt()).blockingGet().payed)
    }
}
