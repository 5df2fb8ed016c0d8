package ru.cynetro.chitaigorod.ui.bookSeriesDetail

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
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductView
import testing.RunningApp

/**
 * A series link opens the series in the running app: its title and its books, as the server groups
 * them, with the buy button of a book in stock; a book of the list opens its product card.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookSeriesDetailRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aSeriesLinkShowsTheSeriesAndABookOpensItsCard() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("books-series/litera-2")
        app.idleUntil { "Преступление и наказание" in app.texts(activity) }

        assertEquals(R.id.bookSeriesDetailFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Литера" in texts && "Преступление и наказание" in texts)
        // a book in stock on the server offers its buy button
        assertTrue(texts.toString(), "Купить" in texts)

        val title = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Преступление и наказание" }
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        app.idleUntil { "Фёдор Достоевский" in app.texts(activity) }

        assertEquals(R.id.productFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Фёдор Достоевский" in app.texts(activity))
    }

    @Test
    fun aSeriesBooksBuyButtonPutsItInTheCart() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("books-series/litera-2")
        app.idleUntil { "Купить" in app.texts(activity) }

        // the buy button of Преступление и наказание's card
        val title = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Преступление и наказание" }
        val card = generateSequence(title as View) { it.parent as? View }.first { it is ProductView }
        views(card).filterIsInstance<TextView>().first { it.text.toString() == "Купить" && it.isShown && it.isEnabled }.performClick()
        app.idle()
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.cartFragment && "Преступление и наказание" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Преступление и наказание" in app.texts(activity))
    }

    @Test
    fun aSeriesListingLinkListsTheSeriesBooksNotOnSale() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("series/litera-2")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }

        // of Литера's five books, the three sold at their full price
        val texts = app.texts(activity)
        assertTrue(texts.toString(), listOf("3 товара", "Анна Каренина", "Краткая история чая").all { it in texts })
        assertTrue(texts.toString(), "Преступление и наказание" !in texts)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
