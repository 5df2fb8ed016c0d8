package ru.cynetro.chitaigorod.ui.product

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.RunningApp

/** The product card in the running app, opened by a product link, drawn from the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductCardRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aProductLinkOpensTheCardWithTitleAuthorPriceAndAvailability() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("product/evgeniy-onegin-2601001")
        app.idleUntil(30_000) { "В корзину" in app.texts(activity) }

        assertEquals(R.id.productFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), listOf("Евгений Онегин", "Александр Пушкин", "В наличии", "Отзывы").all { it in texts })
        assertTrue(texts.toString(), texts.any { "389" in it })
    }
}
