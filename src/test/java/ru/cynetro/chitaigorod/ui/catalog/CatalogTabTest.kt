package ru.cynetro.chitaigorod.ui.catalog

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/**
 * The catalog tab as a user opens it: the bottom-nav item, then one tab per root category from the
 * server, the sale tab last. Native graphics, so that Compose lays out what changes after the first frame.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogTabTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun catalogTabShowsTheRootCategoriesOfTheServerAndTheSaleTabLast() {
        val activity = app.start(cityId = "213")
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_catalog
        app.idleUntil { "Распродажа" in app.texts(activity) }

        assertEquals(R.id.catalogFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        val tabs = listOf("Художественная литература", "Детская литература", "Нон-фикшн", "Учебная литература", "Распродажа")
        assertEquals(tabs, texts.filter { it in tabs })
    }
}
