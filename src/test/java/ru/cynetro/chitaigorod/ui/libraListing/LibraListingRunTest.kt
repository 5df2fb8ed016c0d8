package ru.cynetro.chitaigorod.ui.libraListing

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
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** A collection's listing, opened by its link, and its facet filters as the server counts them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraListingRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theFiltersCategoriesListTheCollectionsCategoriesAndOneNarrowsIt() {
        // a guest in St Petersburg
        val activity = app.start(cityId = "2") as MainActivity
        activity.openLink("collections/classics-301")
        app.idleUntil(20_000) { "Анна Каренина" in app.texts(activity) }
        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Категории" in app.texts(activity) }
        Semantics.click(activity, "Категории")
        // its two books not on sale are classics: the root category first, then its sub-category
        app.idleUntil { "Художественная литература" in app.texts(activity) }
        Semantics.click(activity, "Художественная литература")
        app.idleUntil { "Классическая проза" in app.texts(activity) }
        Semantics.click(activity, "Классическая проза")
        app.idle()
        Semantics.click(activity, "Показать")
        app.idleUntil { "Показать 2 товара" in app.texts(activity) }
        Semantics.click(activity, "Показать 2 товара")
        app.idleUntil { R.id.libraListingFragment == app.navController(activity).currentDestination?.id && "Отцы и дети" in app.texts(activity) }

        val texts = app.texts(activity)
        assertEquals(R.id.libraListingFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts.toString(), listOf("2 товара", "Анна Каренина", "Отцы и дети").all { it in texts })
    }

    @Test
    fun theBookmarkOnABookPutsItIntoTheCustomersBookmarks() {
        val activity = Customer.signedIn(app)
        activity.openLink("collections/classics-301")
        app.idleUntil(20_000) { "Анна Каренина" in app.texts(activity) }
        // the bookmark beside the first book's buy button
        Semantics.clickAfter(activity, "В корзину")
        app.idle()

        assertEquals(listOf(2601004), Customer.api(app).getBookmarksShort().blockingGet().items)
    }
}
