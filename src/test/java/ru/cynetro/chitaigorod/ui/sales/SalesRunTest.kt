package ru.cynetro.chitaigorod.ui.sales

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

/** The sales link opens the products on sale (counted by the server) and their info sheet. */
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
}
