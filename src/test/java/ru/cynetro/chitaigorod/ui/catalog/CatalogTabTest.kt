package ru.cynetro.chitaigorod.ui.catalog

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import testing.Customer
import testing.RunningApp
import testing.Semantics

/**
 * The catalog tab as a user opens it: the bottom-nav item, then one tab per root category from the
 * server, the sale tab last; a sub-category's section with its products, its facet filters and sorts,
 * as the server computes them. Native graphics, so that Compose lays out what changes after the first frame.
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

    @Test
    fun theNoveltiesAndBestsellersLinksListTheShelvesBooksInStock() {
        val activity = app.start(cityId = "213") as ru.cynetro.chitaigorod.ui.main.MainActivity
        activity.openLink("novelty")
        app.idleUntil { "Станция «Полынь»" in app.texts(activity) }
        // five of the shelf's six new books are in stock
        assertTrue(app.texts(activity).toString(), listOf("5 товара", "Станция «Полынь»").all { it in app.texts(activity) })

        activity.openLink("bestsell")
        app.idleUntil { "Город под ледником" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "4 товара" in app.texts(activity))
    }

    /** The catalog tab, then its "Классическая проза" sub-category: the section of its books not on sale (the section's own filter). */
    private fun openSection(): Activity {
        val activity = app.start(cityId = "213")
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_catalog
        app.idleUntil { "Классическая проза" in app.texts(activity) }
        Semantics.click(activity, "Классическая проза")
        app.idleUntil { "Мёртвые души" in app.texts(activity) }
        return activity
    }

    @Test
    fun aSubCategoryOpensItsSectionWithTheServersProductsOfThatCategory() {
        val activity = openSection()

        assertEquals(R.id.catalogSectionFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        // four of its seven books are not on sale; no book of another category
        assertTrue(texts.toString(), listOf("4 товара", "Мёртвые души", "Анна Каренина").all { it in texts } && "Аэлита" !in texts)
    }

    private fun openFilters(activity: Activity) {
        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Авторы" in app.texts(activity) }
    }

    /** Shows the products the filters screen counts, back on the section. */
    private fun show(activity: Activity, count: String) {
        app.idleUntil { "Показать $count" in app.texts(activity) }
        Semantics.click(activity, "Показать $count")
        app.idleUntil { count in app.texts(activity) }
    }

    @Test
    fun theFiltersRowsShowOnTheScreen() {
        val activity = openSection()
        openFilters(activity)

        // the first rows' titles are drawn on the screen, under the header
        for (row in listOf("Категории", "Цена")) {
            val bounds = Semantics.nodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == row }.boundsInWindow
            assertTrue("$row: $bounds", bounds.height > 0 && bounds.top > 0)
        }
    }

    @Test
    fun anAuthorsValueNarrowsTheSectionAndResetBringsItsProductsBack() {
        val activity = openSection()
        openFilters(activity)
        Semantics.click(activity, "Николай Гоголь")
        show(activity, "1 товар")
        app.idleUntil { "Анна Каренина" !in app.texts(activity) }

        var texts = app.texts(activity)
        assertTrue(texts.toString(), "Мёртвые души" in texts && "Анна Каренина" !in texts)
        openFilters(activity)
        Semantics.click(activity, "СБРОСИТЬ")
        show(activity, "4 товара")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }
        texts = app.texts(activity)
        assertTrue(texts.toString(), "Мёртвые души" in texts && "Анна Каренина" in texts)
    }

    @Test
    fun aPriceRangeNarrowsTheSectionToItsPrices() {
        val activity = openSection()
        openFilters(activity)
        // the upper bound, typed and done: of 299, 429, 459 and 799 ₽ only 299 ₽ is left
        val upper = Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[1]
        upper.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("400"))
        app.idle()
        upper.config[SemanticsActions.OnImeAction].action!!.invoke()
        show(activity, "1 товар")
        app.idleUntil { "Мёртвые души" !in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Отцы и дети" in texts && "Мёртвые души" !in texts)
    }

    /** The price slider's upper thumb, dragged down to 400 ₽ and let go: the range applies as the fields' does. */
    @Test
    fun thePriceSlidersUpperThumbNarrowsTheSectionToItsPrices() {
        val activity = openSection()
        openFilters(activity)
        // the thumbs' nodes, the lower one first; setting a thumb's progress moves it and ends the change, as a drag's end does
        val upper = Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }[1]
        upper.config[SemanticsActions.SetProgress].action!!.invoke(400f)
        show(activity, "1 товар")
        app.idleUntil { "Мёртвые души" !in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Отцы и дети" in texts && "Мёртвые души" !in texts)
    }

    @Test
    fun aSortFromTheSheetOrdersTheSectionsProducts() {
        val activity = openSection()
        Semantics.click(activity, "По популярности")
        app.idle()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        var row = Semantics.nodes(sheet).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Сначала дороже" }
        }
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // 799, 459, 429 and 299 ₽
        val byPrice = listOf("Анна Каренина", "Рассказы", "Мёртвые души", "Отцы и дети")
        val titles = { app.texts(activity).filter { it in byPrice } }
        app.idleUntil { "Сначала дороже" in app.texts(activity) && titles().firstOrNull() == byPrice[0] }

        assertEquals(byPrice.take(titles().size), titles())
        assertTrue(titles().toString(), titles().size >= 2)
    }

    @Test
    fun aSectionsProductGoesToTheCartFromTheListAndOpensItsCard() {
        val activity = Customer.signedIn(app)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_catalog
        app.idleUntil { "Классическая проза" in app.texts(activity) }
        Semantics.click(activity, "Классическая проза")
        app.idleUntil { "Мёртвые души" in app.texts(activity) }
        Semantics.click(activity, "В корзину")
        app.idleUntil { "В корзине" in app.texts(activity) }

        assertEquals(1, Customer.api(app).getCart(false).blockingGet().productsEntity.size)
        Semantics.click(activity, "Мёртвые души")
        app.idleUntil(30_000) { app.navController(activity).currentDestination?.id == R.id.productFragment && "Николай Гоголь" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Николай Гоголь" in app.texts(activity))
    }

    @Test
    fun theBookmarkOnABookOfTheTabAndOfASectionPutsItIntoTheCustomersBookmarks() {
        val activity = Customer.signedIn(app)
        val bookmarks = { Customer.api(app).getBookmarksShort().blockingGet().items.toSet() }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_catalog
        app.idleUntil { "Мёртвые души" in app.texts(activity) }
        // the tab's first book, then the section's second: the bookmark after each one's buy button
        Semantics.clickAfter(activity, "Мёртвые души", 1)
        app.idle()
        assertEquals(setOf(2601002), bookmarks())

        Semantics.click(activity, "Классическая проза")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }
        Semantics.clickAfter(activity, "Анна Каренина", 1)
        app.idle()
        assertEquals(setOf(2601002, 2601004), bookmarks())
    }
}
