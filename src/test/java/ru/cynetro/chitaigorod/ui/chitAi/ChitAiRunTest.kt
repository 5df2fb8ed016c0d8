package ru.cynetro.chitaigorod.ui.chitAi

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The AI recommendations info page in the running app leads to the recommended product list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChitAiRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theInfoPageLeadsToTheRecommendationsList() {
        val activity = app.start(cityId = "213")
        app.navController(activity).navigate(R.id.chitAiFragment)
        app.idle()
        assertTrue(app.texts(activity).toString(), "Персональные рекомендации" in app.texts(activity))

        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Перейти к рекомендациям" }.performClick()
        app.idle()

        assertEquals(R.id.productListFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Персональные рекомендации" in app.texts(activity))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
