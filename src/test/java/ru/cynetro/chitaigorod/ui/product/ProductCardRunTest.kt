package ru.cynetro.chitaigorod.ui.product

import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** The product card in the running app, opened as a product link opens it, drawn from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductCardRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aProductLinkOpensTheCardWithTitleAndAuthor() {
        val activity = app.start(cityId = "213")
        app.navController(activity).navigate(R.id.productFragment, bundleOf("urlId" to "2601001"))
        app.idleUntil { "Александр Пушкин" in app.texts(activity) }

        assertEquals(R.id.productFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Евгений Онегин" in texts && "Александр Пушкин" in texts)
    }
}
