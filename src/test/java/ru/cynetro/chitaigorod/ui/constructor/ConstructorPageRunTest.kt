package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/**
 * A link to a path the server lists among its pages opens that page with its blocks (header, shelf with its books,
 * banners, video, image row, slider, highlight links); a highlight link opens the page it names.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConstructorPageRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aPageLinkShowsThePageBlocksAndAHighlightLinkOpensAnotherPage() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("classics")
        app.idleUntil { "Классика со скидкой" in app.texts(activity) }

        assertEquals(R.id.constructorFragment, app.navController(activity).currentDestination?.id)
        // the page's header block, as the server's seed page has it
        assertTrue(app.texts(activity).toString(), "Классика со скидкой" in app.texts(activity))
        val blocks = listOf("Выбор недели", "Евгений Онегин", "Преступление и наказание", "Акции месяца", "Классика за пять минут",
            "Издательства", "Герои книг", "Смотрите также")
        app.idleUntil { app.texts(activity).containsAll(blocks) }
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(blocks))

        // a highlight link to another of the server's pages
        Semantics.click(activity, "Поэзия")
        app.idleUntil { app.texts(activity).let { "Акции месяца" !in it && "Поэзия" in it } }
        val nav = app.navController(activity)
        assertEquals(R.id.constructorFragment to "/poetry", nav.currentDestination?.id to nav.currentBackStackEntry?.arguments?.getString("path"))
        // the page's title (its header block is HTML in a text view)
        assertTrue(app.texts(activity).toString(), "Поэзия" in app.texts(activity))
    }

    @Test
    fun aPagesProductListShowsItsProductsAndASortFromTheSheetOrdersThem() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("poetry")
        // the list shows its count before the sorts' answer has replaced the page's default sort on the sort button
        app.idleUntil { app.texts(activity).containsAll(listOf("3 товара", "По популярности")) }
        val books = listOf("Евгений Онегин", "Герой нашего времени", "Сказки")
        // the list's header, its count and its books in the page's order
        assertTrue(app.texts(activity).toString(), listOf("Стихи и сказки", "3 товара").all { it in app.texts(activity) })
        assertEquals(books.take(2), app.texts(activity).filter { it in books }.take(2))

        Semantics.click(activity, "По популярности")
        app.idleUntil { "Сначала дороже" in app.texts(activity) }
        var row = Semantics.nodes(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Сначала дороже" } }
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        app.idleUntil { app.texts(activity).filter { it in books }.firstOrNull() == "Сказки" }
        assertEquals(listOf("Сказки", "Евгений Онегин"), app.texts(activity).filter { it in books }.take(2))
    }
}
