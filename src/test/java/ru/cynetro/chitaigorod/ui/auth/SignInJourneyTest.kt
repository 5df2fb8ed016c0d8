package ru.cynetro.chitaigorod.ui.auth

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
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
}
