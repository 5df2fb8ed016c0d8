package ru.cynetro.chitaigorod.ui.couponList

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.Customer
import testing.RunningApp
import testing.Views

/** The customer's personal promo codes, from the profile tab and by their link. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalPromoCodesTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theProfilesPromoCodesShowTheServersCodesWithTheirExpiry() {
        val activity = Customer.signedIn(app)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_faq
        app.idle()
        assertTrue(Views.clickText(activity.window.decorView, "Промокоды"))
        app.idleUntil { "WELCOME10" in app.texts(activity) }

        assertEquals(R.id.couponListFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        // seed: WELCOME10, 10 %, valid until 31.03.2030
        assertTrue(texts.toString(), texts.containsAll(listOf("WELCOME10", "Скидка 10% на первый заказ", "Промокод действует по 31.03")))
    }
}
