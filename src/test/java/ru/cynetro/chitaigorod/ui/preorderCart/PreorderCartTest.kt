package ru.cynetro.chitaigorod.ui.preorderCart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/** A book on preorder from the favourites' preorders tab: its preorder cart, a coupon the shop doesn't know, then one it does. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class PreorderCartTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun anUnknownCouponIsRefusedAKnownOneIsAppliedToThePreorder() {
        val activity = Customer.signedIn(app)
        // "Отцы и дети" goes on sale later: the customer waits for it
        Customer.api(app).addProductToSubscriptions(ApiParamsRequest(SubscriptionProductRequest(2601005))).blockingGet()
        activity.openLink("personal/basket/expected")
        app.idleUntil { "Доступен для предзаказа" in app.texts(activity) }
        assertTrue(Views.clickText(activity.window.decorView, "Доступен для предзаказа"))
        app.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
        app.idleUntil { "Применить купон" in app.texts(activity) }
        assertEquals(R.id.cartPreorderHostFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Отцы и дети" in app.texts(activity))

        Semantics.click(activity, "Применить купон")
        app.idle()
        val sheet = app.screens(activity).fragments.filterIsInstance<DialogFragment>().single().requireView()
        sheet.findViewById<TextView>(R.id.edit_text_coupon).text = "NOPE"
        sheet.findViewById<View>(R.id.image_button_apply_coupon).performClick()
        app.idleUntil { sheet.findViewById<TextView>(R.id.hint_text).text.toString() != "Введите промокод" }
        assertEquals("Промокод не найден или уже не действует", sheet.findViewById<TextView>(R.id.hint_text).text.toString())

        sheet.findViewById<TextView>(R.id.edit_text_coupon).text = "kniga10"
        sheet.findViewById<View>(R.id.image_button_apply_coupon).performClick()
        app.idleUntil { "KNIGA10" in app.texts(activity) }
        assertEquals(R.id.cartPreorderHostFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "KNIGA10" in app.texts(activity))
    }
}
