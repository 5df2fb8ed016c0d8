package ru.cynetro.chitaigorod.ui.orders

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp

/** A signed-in customer's links to the orders and the in-shop reserves open those screens in the running app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrdersDeepLinkTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun ordersAndReservesLinksOpenTheirLists() {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signUp(app, "79161234567")

        activity.openLink("profile/orders")
        app.idle()
        assertEquals(R.id.ordersFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).containsAll(listOf("Мои заказы", "Активные", "Отменённые")))

        activity.openLink("profile/reserved")
        app.idle()
        assertEquals(R.id.reservesListFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).containsAll(listOf("Резервы в магазинах", "Выкупленные")))
    }

    @Test
    fun aGuestsReservesLinkAsksForSignInFirst() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("profile/reserved")
        app.idle()
        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }
}
