package ru.cynetro.chitaigorod.ui.createOrder.giftcertificate

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** Entering a gift certificate at checkout, in the sheet the payment step opens, against the server's certificates. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GiftCertificateAtCheckoutTest {

    @get:Rule
    val app = RunningApp()

    /** A signed-in customer's checkout of the cart (as CartTabTest reaches it), with the certificate sheet open. */
    private fun openSheet(): MainActivity {
        val activity = Customer.signedIn(app)
        Customer.api(app).setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        // the dashboard's shelves show the book too: wait for the cart's own row
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.cartFragment && "Евгений Онегин" in app.texts(activity) }
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        app.idleUntil { activity.getString(R.string.how_to_place_order) in app.texts(activity) }
        Semantics.click(activity, activity.getString(R.string.how_to_place_order))
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.createOrderFragment }
        // the payment step's certificate frame opens this sheet
        app.navController(activity).navigate(R.id.giftCertificateInputFragment)
        app.idleUntil { sheet(activity) != null }
        return activity
    }

    /** The sheet's window, over the checkout. */
    private fun sheet(activity: MainActivity): View? =
        (app.screens(activity).fragments
            .lastOrNull() as? GiftCertificateInputFragment)?.dialog?.window?.decorView

    /** Types the number and the PIN into the sheet's two fields (the last ones on screen) and taps "apply", which they enable. */
    private fun enter(activity: MainActivity, number: String, pin: String) {
        val nodes = Semantics.nodes(sheet(activity)!!)
        val fields = nodes.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pin))
        app.idle(2)
        app.idle(2)
        val apply = Semantics.nodes(sheet(activity)!!).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(activity.getString(R.string.gift_certificate_manual_value_apply), apply.config.getOrNull(SemanticsProperties.Text)?.joinToString()
            ?: apply.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString())
        assertFalse("the apply button is disabled", SemanticsProperties.Disabled in apply.config)
        apply.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
    }

    @Test
    fun anUnknownOrExpiredCertificateIsRefusedAndAValidOneApplied() {
        val activity = openSheet()
        enter(activity, "1000000000001", "0000000000000")
        assertEquals("Сертификат не найден", ShadowToast.getTextOfLatestToast())
        enter(activity, "1000000000003", "3456789012345")
        assertEquals(activity.getString(R.string.gift_certificate_expired_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.giftCertificateInputFragment, app.navController(activity).currentDestination?.id)

        enter(activity, "1000000000001", "1234567890123")
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertEquals(null, sheet(activity))
    }
}
