package ru.cynetro.chitaigorod.ui.sales

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp
import testing.Semantics

/** The sales link opens the products on sale (counted by the server), their info sheet and their facet filters. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SalesRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theSalesLinkShowsTheProductsOnSaleAndTheInfoSheet() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("sales")
        // the seed has nine books whose old price is above the price
        app.idleUntil { "9 товара" in app.texts(activity) }
        assertEquals(R.id.salesFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "9 товара" in app.texts(activity))

        Semantics.click(activity, "Подробнее")
        app.idle()
        val sheet = Semantics.nodes(ShadowDialog.getLatestDialog().window!!.decorView)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(sheet.toString(), "О распродаже" in sheet)
    }

    @Test
    fun anAuthorInTheFiltersNarrowsTheSaleToThatAuthorsBooks() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("sales")
        app.idleUntil { "9 товара" in app.texts(activity) }
        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Александр Пушкин" in app.texts(activity) }
        Semantics.click(activity, "Александр Пушкин")
        app.idleUntil { "Показать 2 товара" in app.texts(activity) }
        Semantics.click(activity, "Показать 2 товара")
        // of the nine, his two books on sale ("Евгений Онегин", "Сказки"), as the server counts them
        app.idleUntil { R.id.salesFragment == app.navController(activity).currentDestination?.id && "2 товара" in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "2 товара" in texts && "9 товара" !in texts)
    }

    @Test
    fun theFiltersCategoriesListTheCategoriesOfTheSaleAndOpenAgainWhenTheAppComesBackFromItsSavedState() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("sales")
        app.idleUntil { "9 товара" in app.texts(activity) }
        Semantics.click(activity, "Фильтры")
        app.idleUntil { "Категории" in app.texts(activity) }
        Semantics.click(activity, "Категории")
        app.idleUntil { "Детская литература" in app.texts(activity) }

        assertEquals(R.id.salesCategoriesFilterFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(listOf("Детская литература", "Нон-фикшн")))

        // the system ends the app in the background, then brings it back from its saved state:
        // the categories screen is made first, with no view models left from before
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java, activity.intent).also { app.controllers += it }.setup(saved).get()
        app.idle()
        assertEquals(R.id.salesCategoriesFilterFragment, app.navController(restored).currentDestination?.id)

        // its close button leads back to the filters, which load again
        Semantics.clickIcon(app.screens(restored).fragments.single().requireView(), 0)
        app.idleUntil { "Категории" in app.texts(restored) }
        assertTrue(app.texts(restored).toString(), "Категории" in app.texts(restored))
    }
}
