package ru.cynetro.chitaigorod.ui.faq

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp
import testing.Semantics

/** Help as a guest finds it: the profile menu's FAQ, an answer and its vote, the question form. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun anAnswerFromTheFaqIsRatedThenAQuestionIsAsked() {
        val activity = app.start(cityId = "213") as MainActivity
        closeBanner(activity)
        val nav = app.navController(activity)
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.menuProfileHelp).performClick()
        app.idle()
        assertEquals(R.id.faqFragment, nav.currentDestination?.id)
        app.idleUntil { "Как оформить заказ?" in app.texts(activity) }

        Semantics.click(activity, "Как оформить заказ?")
        app.idle()
        assertEquals(R.id.faqAnswerFragment, nav.currentDestination?.id)
        // the answer's HTML goes into a web view inside the Compose screen
        val html = shadowOf(webView(activity.window.decorView)!!).lastLoadDataWithBaseURL.data
        assertTrue(html, "Добавьте книги в корзину и нажмите «Оформить заказ»." in html)
        Semantics.click(activity, "Да")
        app.idle()
        assertEquals(mapOf(101 to 1), activity.visitedScreens)

        Semantics.click(activity, "Задать вопрос")
        app.idle()
        assertEquals(R.id.feedbackFragment, nav.currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Отправить" in app.texts(activity))
        assertEquals("Заказ", nav.currentBackStackEntry?.arguments?.getString("sectionName"))
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Closes the guest's sign-in banner over the tab bar, as a user does. */
    private fun closeBanner(activity: android.app.Activity) {
        Semantics.clickIcon(activity.findViewById(R.id.native_log_in_compose_view), 0)
        app.idle(2)
    }
}
