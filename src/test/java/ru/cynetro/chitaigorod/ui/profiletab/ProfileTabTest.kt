package ru.cynetro.chitaigorod.ui.profiletab

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp
import testing.SmsCodes
import testing.Semantics

/**
 * The profile tab and the sign-in that fills it: a signed-out user's link to the orders asks for sign-in,
 * a new phone signs up and the orders open; the tab shows the customer until log-out; the same phone
 * then signs in again with its code alone. A guest who signs up or in from the newcomer banner is back on
 * the screen he left.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTabTest {

    @get:Rule
    val app = RunningApp()

    private val smsLog = SmsCodes()
    private val codes get() = smsLog.codes

    @Test
    fun aNewCustomerSignsUpForTheOrdersThenTheTabShowsThemUntilLogOut() {
        smsLog.attach()
        val activity = app.start(cityId = "213") as MainActivity
        val nav = app.navController(activity)
        activity.openLink("profile/orders")
        app.idle()
        assertEquals(R.id.authFragment, nav.currentDestination?.id)
        signIn(activity, "9165550101")
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
        signUp(activity)
        Semantics.click(activity, "Продолжить покупки")
        app.idle(40)
        assertEquals(R.id.ordersFragment, nav.currentDestination?.id)
        assertTrue(app.preferences.isSignedIn())

        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Ирина Соколова" in app.texts(activity))
        assertFalse(activity.findViewById<View>(R.id.buttonProfileSignIn).isShown)

        activity.findViewById<View>(R.id.menuProfileLogout).performClick()
        app.idle()
        assertFalse(app.preferences.isSignedIn())
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        assertFalse("Ирина Соколова" in app.texts(activity))

        activity.findViewById<View>(R.id.buttonProfileSignIn).performClick()
        app.idle()
        signIn(activity, "9165550101")
        assertTrue(app.preferences.isSignedIn())
        assertEquals(R.id.dashboardFragment, nav.currentDestination?.id)
        smsLog.detach()
    }

    @Test
    fun aGuestSignedUpFromTheBannerOverTheCatalogIsBackOnTheCatalog() {
        smsLog.attach()
        val activity = app.start(cityId = "213") as MainActivity
        val nav = app.navController(activity)
        activity.findViewById<View>(R.id.fragment_catalog).performClick()
        app.idle()
        Semantics.click(activity, "Велкам-гав! Дарим скидку 30% на первый заказ")
        app.idle()
        signIn(activity, "9165550101")
        signUp(activity)
        Semantics.click(activity, "Продолжить покупки")
        app.idle()
        assertEquals(R.id.catalogFragment, nav.currentDestination?.id)
        smsLog.detach()
    }

    @Test
    fun aRegisteredGuestSignedInFromTheBannerOverTheCatalogIsBackOnTheCatalog() {
        smsLog.attach()
        val activity = app.start(cityId = "213") as MainActivity
        val nav = app.navController(activity)
        activity.findViewById<View>(R.id.fragment_catalog).performClick()
        app.idle()
        // three wrong codes end the request: the next one is refused and the code screen goes back out of the sign-in
        Semantics.click(activity, "Войти")
        app.idle()
        signIn(activity, "9160000001", "+7 916 000-00-01") { right -> (1..5).map { "$it".repeat(5) }.filter { it != right }.take(4) }
        assertEquals(R.id.catalogFragment, nav.currentDestination?.id)
        Semantics.click(activity, "Войти")
        app.idle()
        signIn(activity, "9160000001", "+7 916 000-00-01")
        assertTrue(app.preferences.isSignedIn())
        assertEquals(app.texts(activity).toString(), R.id.catalogFragment, nav.currentDestination?.id)
        smsLog.detach()
    }

    /** Fills the sign-up form of a new phone, agrees to the rules and sends it: the success screen shows. */
    private fun signUp(activity: MainActivity) {
        val fields = Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        listOf("Ирина", "Соколова", "irina@example.org").forEachIndexed { i, value ->
            fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        app.idle()
        Semantics.nodes(activity).last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        Semantics.click(activity, "Продолжить")
        app.idle(40)
        assertEquals(app.texts(activity).toString(), R.id.loyaltyRegistrationSuccessFragment, app.navController(activity).currentDestination?.id)
    }

    /** Types the phone once the masks have come (it shows formatted), asks for the code, types the one the server logs (or [typed] ones). */
    private fun signIn(activity: MainActivity, phone: String, shown: String = "+7 916 555-01-01", typed: (String) -> List<String> = { listOf(it) }) {
        val sent = codes.size
        app.idleUntil {
            Semantics.type(activity, phone)
            app.idle(2)
            shown in app.texts(activity)
        }
        Semantics.click(activity, "Получить код")
        val nav = app.navController(activity)
        app.idleUntil { codes.size > sent && nav.currentDestination?.id == R.id.authGetSMSCodeFragment }
        app.idle()
        typed(codes.last()).forEach { Semantics.type(activity, it); app.idle() }
        app.idleUntil { nav.currentDestination?.id != R.id.authGetSMSCodeFragment }
        app.idle()
    }
}
