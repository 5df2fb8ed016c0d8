package ru.cynetro.chitaigorod.ui.editProfile

import android.view.View
import android.widget.EditText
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
import testing.Customer
import testing.RunningApp

/** A signed-in customer's personal data: the profile link opens the form, a change is saved, and the way to delete the profile. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditProfileTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aBadEmailIsRefusedAGoodChangeIsSavedAndDeletionIsAskedOfTheShop() {
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signUp(app, "79165550202")
        val nav = app.navController(activity)
        activity.openLink("profile/personal-data")
        app.idle()
        assertEquals(R.id.editProfileFragment, nav.currentDestination?.id)
        assertEquals("Ирина", activity.findViewById<EditText>(R.id.editProfileName).text.toString())

        activity.findViewById<EditText>(R.id.editProfileEmail).setText("irina@")
        app.idle()
        assertTrue(app.texts(activity).toString(), "Проверьте e-mail" in app.texts(activity))
        assertFalse(activity.findViewById<View>(R.id.buttonProfileContinue).isEnabled)

        activity.findViewById<EditText>(R.id.editProfileEmail).setText("irina.s@example.com")
        activity.findViewById<EditText>(R.id.editProfileName).setText("Ира")
        app.idle()
        activity.findViewById<View>(R.id.buttonProfileContinue).performClick()
        app.idle()
        val saved = Customer.api(app).getUser().blockingGet().user!!
        assertEquals("Ира" to "irina.s@example.com", saved.firstName to saved.email)

        assertTrue(app.texts(activity).toString(), "Как удалить профиль" in app.texts(activity))
        activity.findViewById<View>(R.id.howToDeleteProfileTV).performClick()
        app.idle()
        assertEquals(R.id.deleteProfileFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).toString(), listOf("Профиль с номером 79165550202", "Удалить профиль").all { it in app.texts(activity) })
        activity.findViewById<View>(R.id.buttonDeleteProfile).performClick()
        app.idle()
        assertEquals(R.id.feedbackFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Отправить" in app.texts(activity))
        assertTrue(activity.findViewById<EditText>(R.id.editTextQuestion).text.startsWith("Я хочу удалить мой профиль с номером 79165550202"))
    }
}
