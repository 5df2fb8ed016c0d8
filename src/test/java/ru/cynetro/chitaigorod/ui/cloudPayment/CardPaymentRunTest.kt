package ru.cynetro.chitaigorod.ui.cloudPayment

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.payment.CardValidator
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** A signed-in customer pays an order in the app's own card form, from the order's page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardPaymentRunTest {

    @get:Rule
    val app = RunningApp()

    private var orderId = 0L

    private fun placeOrder(api: ChitaiGorodApiService): Long {
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        return api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(), bonusPayment = 0, cityId = 213, payment = CreateOrderPayment("quasavia"),
            preorderProductId = null, preorderProductQuantity = null, preorderPromocode = null, orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("irina@example.com", "Соколова Ирина", "79161234567"), certificates = null
        ))).blockingGet().orderId
    }

    /** Places an order to be paid by card (on another device), opens its page by its link and taps "pay". */
    private fun openCardForm(before: (ChitaiGorodApiService, MainActivity) -> Unit = { _, _ -> }): MainActivity {
        val activity = Customer.signedIn(app)
        before(Customer.api(app), activity)
        orderId = placeOrder(Customer.api(app))
        activity.openLink("profile/orders/$orderId")
        val pay = activity.getString(R.string.order_detail_pay)
        app.idleUntil { pay in app.texts(activity) }
        Semantics.click(activity, pay)
        app.idleUntil { activity.getString(R.string.card_number) in app.texts(activity) }
        return activity
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Types [value] into the form's field labelled [label]. */
    private fun type(activity: Activity, label: String, value: String) {
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null && label in texts(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        app.idle(2)
    }

    private fun fillCard(activity: Activity, number: String) {
        type(activity, activity.getString(R.string.card_number), number)
        type(activity, activity.getString(R.string.card_expiration_date), "1230")
        type(activity, activity.getString(R.string.card_cvc), "123")
    }

    @Test
    fun aWrongNumberIsRefusedAndAGoodCardPaysTheOrder() {
        val activity = openCardForm()
        val error = activity.getString(R.string.cloud_payment_card_number_error)
        type(activity, activity.getString(R.string.card_number), "4000000000000000001")
        assertTrue(app.texts(activity).toString(), error in app.texts(activity))

        fillCard(activity, "4111111111111111")
        assertTrue(error !in app.texts(activity))
        Semantics.click(activity, activity.getString(R.string.cloud_payment_pay_amount, "").trim())
        app.idleUntil { Customer.api(app).getOrderDetail(orderId.toInt()).blockingGet().payed == true }
        assertEquals(true, Customer.api(app).getOrderDetail(orderId.toInt()).blockingGet().payed)
    }

    private fun paid() = Customer.api(app).getOrderDetail(orderId.toInt()).blockingGet().payed == true

    @Test
    fun aCardSavedOnAnEarlierPaymentIsListedAndPaysTheNextOrder() {
        val activity = openCardForm { api, context ->
            val validator = CardValidator(StringResources(context), EndpointConfig(context, AppInfoProvider(context)))
            val cryptogram = (validator.checkCard("5555555555554444", "123", "12/30") as CardValidator.CardCheckResult.CardSuccess).cryptogram
            api.payWithQuasaVia(PayWithQuasaViaRequest(placeOrder(api), PayWithQuasaViaRequest.Payment(
                type = PayWithQuasaViaRequest.NEW_CARD_TYPE, value = cryptogram, saveCard = true))).blockingGet()
        }
        app.idleUntil { "4444" in app.texts(activity) }

        Semantics.click(activity, activity.getString(R.string.cloud_payment_pay_amount, "").trim())
        app.idleUntil { paid() }
        assertTrue(paid())
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /** The test is the web view's browser: it posts the form [html] holds (with [extra] fields) and reads the answer. */
    private fun submit(html: String, extra: Map<String, String> = emptyMap()): Pair<String, String> {
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(html).associate { it.groupValues[1] to it.groupValues[2] } + extra
        val connection = URL(action).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
        }
        return action to connection.inputStream.bufferedReader().readText()
    }

    /** Pays by a card the bank checks by 3DS and answers the bank's page with [code] in the form's web view. */
    private fun payWith3ds(code: String): MainActivity {
        val activity = openCardForm()
        fillCard(activity, "4274020000000009")
        Semantics.click(activity, activity.getString(R.string.cloud_payment_pay_amount, "").trim())
        app.idleUntil { find(activity.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertEquals(R.id.cloudPaymentWebViewFragment, app.navController(activity).currentDestination?.id)

        // the server's form goes to the bank's page; the customer types the code; the bank answers the shop's page
        val webView = find(activity.window.decorView)!!
        val codePage = submit(shadowOf(webView).lastLoadDataWithBaseURL.data).second
        val bankAnswer = submit(codePage, mapOf("code" to code)).second
        val (resultUrl, result) = submit(bankAnswer)
        // the web view has finished the shop's page and hands its html to the screen's script
        shadowOf(webView).webViewClient.onPageFinished(webView, resultUrl)
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(result))
        return activity
    }

    @Test
    fun aCardAskedFor3dsIsCheckedOnTheBanksPageInTheWebViewAndPaysTheOrder() {
        val activity = payWith3ds("1234")
        val success = activity.getString(R.string.success_payment_status_title)
        app.idleUntil { success in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), success in app.texts(activity))
        assertTrue(paid())
    }

    @Test
    fun aWrongBankCodeShowsTheBanksMessageAndLeavesTheOrderUnpaid() {
        val activity = payWith3ds("0000")
        app.idleUntil { "Неверный код подтверждения" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Неверный код подтверждения" in app.texts(activity))
        assertTrue(!paid())
    }
}
