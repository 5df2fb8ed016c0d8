package ru.cynetro.chitaigorod.ui.feedback

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The feedback form of an unsigned user, as the FAQ's "ask a question" opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackFormTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun emptyFieldsAreRefusedThenTheQuestionIsSent() {
        val activity = app.start(cityId = "213")
        app.navController(activity).navigate(R.id.action_global_to_feedbackFragment)
        app.idle()
        activity.findViewById<View>(R.id.button).performClick()
        app.idle()
        assertTrue(app.texts(activity).containsAll(listOf("Введите имя", "Введите email", "Введите вопрос")))
        assertEquals(null, ShadowDialog.getLatestDialog())

        activity.findViewById<EditText>(R.id.editTextName).setText("Анна")
        activity.findViewById<EditText>(R.id.editTextEmail).setText("anna@example.org")
        activity.findViewById<EditText>(R.id.editTextQuestion).setText("Где мой заказ?")
        activity.findViewById<View>(R.id.button).performClick()
        app.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue("Спасибо! Мы ответим на вашу почту" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
