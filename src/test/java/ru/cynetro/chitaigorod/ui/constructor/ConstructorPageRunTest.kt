package ru.cynetro.chitaigorod.ui.constructor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

/** A link to a path the server lists among its pages opens that page with its blocks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConstructorPageRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aPageLinkShowsThePageBlocks() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("classics")
        app.idleUntil { "Классика со скидкой" in app.texts(activity) }

        assertEquals(R.id.constructorFragment, app.navController(activity).currentDestination?.id)
        // the page's header block, as the server's seed page has it
        assertTrue(app.texts(activity).toString(), "Классика со скидкой" in app.texts(activity))
    }
}
