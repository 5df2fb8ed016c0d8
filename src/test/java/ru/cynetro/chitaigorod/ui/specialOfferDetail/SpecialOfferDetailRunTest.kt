package ru.cynetro.chitaigorod.ui.specialOfferDetail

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
import testing.Semantics

/**
 * A promotion link opens the offer the server made of the category's discounted books, and lists its
 * product set (the category's books) as the screen's three filters ask: in stock and not on sale. Its filters
 * count that set.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialOfferDetailRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aPromotionLinkShowsTheOfferAndItsProductsInStockNotOnSale() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("promotions/klassicheskaya-proza-110002")
        app.idleUntil { "Скидки: Классическая проза" in app.texts(activity) }

        assertEquals(R.id.specialOfferDetailFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Скидки: Классическая проза" in app.texts(activity))
        app.idleUntil { "Анна Каренина" in app.texts(activity) }
        // the category's first books in seed order, less those on sale (an old price) or out of stock
        val texts = app.texts(activity)
        val books = listOf("Евгений Онегин", "Мёртвые души", "Преступление и наказание", "Анна Каренина", "Отцы и дети")
        assertEquals(texts.toString(), listOf("Мёртвые души", "Анна Каренина"), texts.filter { it in books })
    }

    @Test
    fun theOffersFiltersOpenOnTheOffersProducts() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("promotions/klassicheskaya-proza-110002")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }
        Semantics.click(activity, "Фильтры")
        app.idleUntil { app.texts(activity).any { it.startsWith("Показать") } }

        assertEquals(R.id.specialOfferDetailLibraFacetFiltersFragment, app.navController(activity).currentDestination?.id)
        // counted on the offer's product set, as its screen lists it: three books
        assertTrue(app.texts(activity).toString(), "Показать 3 товара" in app.texts(activity))
    }
}
