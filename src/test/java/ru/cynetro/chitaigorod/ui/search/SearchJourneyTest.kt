package ru.cynetro.chitaigorod.ui.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp
import testing.Semantics

/**
 * Search as a user runs it from the home tab's search bar, against the stand-in's catalogue:
 * popular phrases and suggestions while typing, results with their sort and filters, the history,
 * and the search link. A tall screen, so that the result grid lays out its books.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class SearchJourneyTest {

    @get:Rule
    val app = RunningApp()

    private fun openSearch(): MainActivity {
        val activity = app.start(cityId = "213") as MainActivity
        app.idleUntil(20_000) { "Найти книгу или товар" in app.texts(activity) }
        Semantics.click(activity, "Найти книгу или товар")
        app.idleUntil { "Популярные запросы" in app.texts(activity) }
        return activity
    }

    private fun search(activity: MainActivity, phrase: String) {
        Semantics.type(activity, phrase)
        app.idle()
        Semantics.submit(activity)
        app.idleUntil { "По популярности" in app.texts(activity) && books(activity).isNotEmpty() }
    }

    /** The books of the result grid, in their order. */
    private fun books(activity: MainActivity) =
        app.texts(activity).filter { it in listOf("Сказки", "Евгений Онегин", "Мёртвые души") }

    @Test
    fun searchFromTheDashboardShowsThePopularPhrasesThenSuggestionsAsYouType() {
        val activity = openSearch()

        assertEquals(R.id.searchSuggestionFragment, app.navController(activity).currentDestination?.id)
        // nothing searched yet: the authors of the books most in stock
        assertTrue(app.texts(activity).containsAll(listOf("Наталья Кузьмина", "Олег Воронин", "Пётр Зимин")))
        Semantics.type(activity, "Пуш")
        app.idleUntil { "Авторы" in app.texts(activity) }
        // a completion of the typed word, the author and the author's books
        assertTrue(app.texts(activity).toString(),
            app.texts(activity).containsAll(listOf("александр пушкин", "Александр Пушкин", "Сказки", "Евгений Онегин")))
    }

    @Test
    fun theCatalogTabsSearchIconOpensSearchToo() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.findViewById<View>(R.id.fragment_catalog)!!.performClick()
        app.idleUntil { "Распродажа" in app.texts(activity) }
        // the top bar's only icon
        Semantics.clickIcon(activity.findViewById(R.id.main_container)!!, 0)
        app.idleUntil { "Популярные запросы" in app.texts(activity) }

        assertEquals(R.id.searchSuggestionFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun aQueryOfTwoLettersAsksForNoSuggestions() {
        val activity = openSearch()
        Semantics.type(activity, "Пу")
        app.idle(20)

        // past the wait before a request: nothing asked, nothing offered
        assertTrue(app.texts(activity).toString(), "По вашему запросу ничего не нашлось" in app.texts(activity))
        assertFalse("Авторы" in app.texts(activity))
    }

    @Test
    fun theResultsShowTheMatchingBooksAndTheQueryGoesIntoTheHistoryUntilCleared() {
        val activity = openSearch()
        search(activity, "Пушкин")

        assertEquals(R.id.searchFragment, app.navController(activity).currentDestination?.id)
        assertEquals(listOf("Сказки", "Евгений Онегин"), books(activity))
        assertFalse("Ничего не нашлось" in app.texts(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        Semantics.type(activity, "")
        app.idleUntil { "Вы искали" in app.texts(activity) }
        assertTrue("Пушкин" in app.texts(activity))
        Semantics.click(activity, "Очистить")
        app.idle()
        assertFalse("Вы искали" in app.texts(activity))
        // with no history the popular phrases are back
        assertTrue("Популярные запросы" in app.texts(activity))
    }

    @Test
    fun theSortAndAPublisherFilterReorderAndNarrowTheResults() {
        val activity = openSearch()
        search(activity, "Пушкин")

        Semantics.click(activity, "По популярности")
        app.idle()
        val sorts = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals("Сначала дешёвые", sorts.getChildAt(1).findViewById<TextView>(R.id.title).text.toString())
        sorts.getChildAt(1).performClick()
        app.idleUntil { books(activity) == listOf("Евгений Онегин", "Сказки") }
        assertEquals(listOf("Евгений Онегин", "Сказки"), books(activity))

        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Показать 2 товара" in app.texts(activity) }
        Semantics.click(activity, "Просвет")
        app.idleUntil { "Показать 1 товар" in app.texts(activity) }
        Semantics.click(activity, "Показать 1 товар")
        app.idleUntil { books(activity) == listOf("Сказки") }
        assertEquals(R.id.searchFragment, app.navController(activity).currentDestination?.id)
        assertEquals(listOf("Сказки"), books(activity))
    }

    @Test
    fun theCategoryFilterNarrowsTheResultsToTheCategoryPicked() {
        val activity = openSearch()
        search(activity, "Пушкин")
        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Показать 2 товара" in app.texts(activity) }
        Semantics.click(activity, "Категории")
        app.idleUntil { "Художественная литература" in app.texts(activity) }
        assertEquals(R.id.searchCategoriesFilterFragment, app.navController(activity).currentDestination?.id)
        Semantics.click(activity, "Художественная литература")
        app.idleUntil { "Классическая проза" in app.texts(activity) }
        Semantics.click(activity, "Классическая проза")
        app.idle()
        Semantics.click(activity, "Показать")
        app.idleUntil { "Показать 1 товар" in app.texts(activity) }
        Semantics.click(activity, "Показать 1 товар")
        app.idleUntil { books(activity) == listOf("Евгений Онегин") }
        assertEquals(listOf("Евгений Онегин"), books(activity))
    }

    @Test
    fun theSearchLinkOpensItsResults() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("search?phrase=Гоголь")
        app.idleUntil { books(activity) == listOf("Мёртвые души") }

        assertEquals(R.id.searchFragment, app.navController(activity).currentDestination?.id)
        assertEquals(listOf("Мёртвые души"), books(activity))
    }
}
