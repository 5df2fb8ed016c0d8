package ru.cynetro.chitaigorod.ui.briroRen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp
import testing.Semantics

/** The campaign link opens its landing; a guest who wants to take part is turned back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BriroRenLandingRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theLandingOpensAndAGuestCannotTakePart() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("briroren")
        app.idleUntil { "Участвовать" in app.texts(activity) }
        assertEquals(R.id.briroRenLandingFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Перед участием ознакомьтесь с условиями акции" in app.texts(activity))

        Semantics.click(activity, "Участвовать")
        app.idle()

        // the app's message dialog
        val dialog = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), "Что-то пошло не так" in dialog)
        assertEquals(R.id.briroRenLandingFragment, app.navController(activity).currentDestination?.id)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
