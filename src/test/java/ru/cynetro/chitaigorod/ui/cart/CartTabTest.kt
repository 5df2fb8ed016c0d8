package ru.cynetro.chitaigorod.ui.cart

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/**
 * The cart tab of a signed-in customer whose cart already holds a book (put there on another
 * device): what the server holds shows with the server's prices, and checkout opens from it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartTabTest {

    @get:Rule
    val app = RunningApp()

    /** Opens the cart tab of a signed-in customer with two copies of "Евгений Онегин" (389 ₽, was 459 ₽) in the server's cart. */
    private fun openCartWithTwoBooks(): MainActivity {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signIn(app, activity, "79161234567")
        Customer.api(app).setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 2))).blockingGet()
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        app.idleUntil { "Евгений Онегин" in app.texts(activity) }
        return activity
    }

    @Test
    fun theCartShowsTheServersCartWithItsPricesTotalsAndTheTabBadge() {
        val activity = openCartWithTwoBooks()

        // the sums end in a no-break space and the rouble sign
        val texts = app.texts(activity).joinToString(" | ").replace('\u00A0', ' ')
        assertTrue(texts, texts.contains("Евгений Онегин | Александр Пушкин"))
        // without discount 2 × 459, to pay 2 × 389, the difference as the discount
        assertTrue(texts, listOf("| 918 ", "| -140 ", "| 778 ").all { it in texts })
        assertEquals("1", activity.findViewById<TextView>(R.id.cart_count)!!.text.toString())
    }

    @Test
    fun checkoutFromTheCartOpensTheConfirmationScreenAndItsDeliveryChoice() {
        val activity = openCartWithTwoBooks()
        // the button closes the list
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        app.idleUntil { activity.getString(R.string.how_to_place_order) in app.texts(activity) }
        Semantics.click(activity, activity.getString(R.string.how_to_place_order))
        app.idleUntil { activity.findViewById<View>(R.id.select_delivery_btn) != null }

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        activity.findViewById<View>(R.id.select_delivery_btn)!!.performClick()
        val title = activity.getString(R.string.create_order_delivery_title)
        app.idleUntil { title in app.texts(activity) }
        assertEquals(R.id.deliveryTypeFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), title in app.texts(activity))
    }
}
