package ru.cynetro.chitaigorod.ui.auth

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.Customer
import testing.RunningApp
import testing.SmsCodes
import testing.Semantics

/**
 * Sign-in as a user does it: the profile tab's sign-in entry, a phone typed into the mask, the code the
 * stand-in server "sent" (it logs it); a wrong code shows the server's error, the right one for a new
 * phone leads on to sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInJourneyTest {

    @get:Rule
    val app = RunningApp()

    private val smsLog = SmsCodes()
    private val codes get() = smsLog.codes

    @Test
    fun aPhoneGetsACodeAndTheRightCodeOfANewPhoneLeadsToSignUp() {
        smsLog.attach()
        val activity = app.start(cityId = "213")
        val nav = app.navController(activity)
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.buttonProfileSignIn).performClick()
        app.idle()
        Semantics.type(activity, "9161234567")
        app.idle()
        assertTrue(app.texts(activity).contains("+7 916 123-45-67"))

        Semantics.click(activity, "Получить код")
        app.idle()
        assertEquals(R.id.authGetSMSCodeFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).contains("Код отправлен на номер +7 916 123-45-67"))

        Semantics.type(activity, if (codes.single() == "00000") "11111" else "00000")
        app.idle()
        assertEquals(R.id.authGetSMSCodeFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).toString(), app.texts(activity).contains("Неверный код"))

        Semantics.type(activity, codes.single())
        app.idle(40)
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
        smsLog.detach()
    }

    /** On the sign-up form, ticking the agreement and then unticking the news subscription shows each box as the user left it. */
    @Test
    fun theSubscriptionBoxShowsTheCustomersOwnChoiceBesideTheAgreement() {
        val activity = app.start(cityId = "213")
        Customer.signInByCode(app, activity, "9161234567")
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.signUpFragment }
        app.idle()

        // the form's two boxes, top to bottom: the news subscription, then the agreement
        boxes(activity)[1].config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        Semantics.click(activity, "Получать новости и предложения на e-mail")
        app.idle()
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), boxes(activity).map { it.config[SemanticsProperties.ToggleableState] })
    }

    private fun boxes(activity: Activity) =
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
}
