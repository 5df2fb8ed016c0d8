package ru.cynetro.chitaigorod.ui.cloudPayment

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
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

    /** Places an order to be paid by card (on another device), opens its page by its link and taps "pay". */
    private fun openCardForm(): MainActivity {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signIn(app, activity, "79161234567")
        val api = Customer.api(app)
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        orderId = api.createOrder(ApiParamsRequest(CreateOrderRequest(
            address = OrderAddress(), bonusPayment = 0, cityId = 213, payment = CreateOrderPayment("quasavia"),
            preorderProductId = null, preorderProductQuantity = null, preorderPromocode = null, orderType = "order",
            shipment = OrderShipment(" ", 15, 501, "shop"),
            user = OrderUser("irina@example.com", "Соколова Ирина", "79161234567"), certificates = null
        ))).blockingGet().orderId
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
}
