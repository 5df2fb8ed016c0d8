package ru.cynetro.chitaigorod.ui.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/** A signed-in customer's in-shop reserves, reached from the profile tab as a user does. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class OrderJourneyTest {

    @get:Rule
    val app = RunningApp()

    private fun openProfileItem(activity: MainActivity, item: String) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_faq
        app.idle()
        assertTrue(Views.clickText(activity.window.decorView, item))
    }

    /** The profile's orders list, then the order [number]'s detail. */
    private fun openOrder(activity: MainActivity, number: String) {
        openProfileItem(activity, "Заказы")
        app.idleUntil { app.texts(activity).any { it.startsWith("Заказ № $number") } }
        Semantics.click(activity, number)
    }

    @Test
    fun theReservesFromTheProfileListTheCustomersReservesAndOpenOne() {
        val activity = Customer.signedIn(app)
        openProfileItem(activity, "Брони")
        app.idleUntil { app.texts(activity).any { it.contains("№ 8100001") } }

        assertEquals(R.id.reservesListFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Книжный у Белорусской" in app.texts(activity))
        Semantics.click(activity, "№ 8100001")
        app.idle()
        assertEquals(R.id.reserveDetailFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun anOrderFromTheProfileShowsItsItemsAndIsCancelledWithAReason() {
        val activity = Customer.signedIn(app)
        openOrder(activity, "7100001")
        app.idleUntil { "Евгений Онегин" in app.texts(activity) }

        assertEquals(R.id.orderDetailFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(listOf("7100001", "Евгений Онегин", "Преступление и наказание")))

        Semantics.click(activity, "Отменить заказ")
        app.idle()
        val dialog = app.screens(activity).fragments.filterIsInstance<DialogFragment>().single()
        val dialogView = dialog.requireView()
        dialogView.findViewById<TextView>(R.id.editTextDialog).text = "Передумала"
        dialogView.findViewById<View>(R.id.cancelButton).performClick()
        val api = Customer.api(app)
        app.idleUntil { api.getOrderDetail(7100001).blockingGet().status?.isCancelled() == true }

        assertTrue(api.getOrderDetail(7100001).blockingGet().status!!.isCancelled())
    }

    @Test
    fun anUnpaidOrderShowsTheTimeLeftToPayAndHandsItsPaymentToTheSbpApp() {
        val activity = Customer.signedIn(app)
        openOrder(activity, "7100001")
        app.idleUntil { "Оплатить через СБП" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), app.texts(activity).any { it.startsWith("Неоплаченный заказ будет отменен через") })

        Semantics.click(activity, "Оплатить через СБП")
        val started = mutableListOf<Intent>()
        app.idleUntil {
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.toCollection(started)
            started.any { it.action == SbpPayLauncher.ACTION }
        }

        val handOff = started.first { it.action == SbpPayLauncher.ACTION }
        assertEquals("7100001", handOff.getStringExtra(SbpPayLauncher.EXTRA_ORDER_ID))

        // the SDK's screen answers as its contract does: a payment id on success, and the app says so
        shadowOf(activity).receiveResult(handOff, Activity.RESULT_OK, Intent().putExtra(SbpPayLauncher.EXTRA_PAYMENT_ID, 900000001L))
        val success = activity.getString(R.string.success_payment_status_title)
        app.idleUntil { success in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), success in app.texts(activity))

        // a failed SBP payment: the app tells the customer it did not go through
        Semantics.click(activity, "Оплатить через СБП")
        app.idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.action == SbpPayLauncher.ACTION }
        shadowOf(activity).receiveResult(handOff, Activity.RESULT_FIRST_USER, null)
        val failed = activity.getString(R.string.sbp_pay_failed)
        app.idleUntil { failed in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), failed in app.texts(activity))
    }

    @Test
    fun aReceivedOrderOffersNeitherCancelNorPayment() {
        val activity = Customer.signedIn(app)
        openOrder(activity, "7100003")
        app.idleUntil { "Преступление и наказание" in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Получен" in texts)
        assertTrue(texts.toString(), texts.none { it == "Отменить заказ" || it.startsWith("Оплатить") })
    }
}
