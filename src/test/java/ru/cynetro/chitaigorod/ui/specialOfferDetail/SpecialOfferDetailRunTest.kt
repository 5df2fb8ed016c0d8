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

/** A promotion link opens the offer the server made of the category's discounted books. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialOfferDetailRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aPromotionLinkShowsTheOffer() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("promotions/klassicheskaya-proza-110002")
        app.idleUntil { "Скидки: Классическая проза" in app.texts(activity) }

        assertEquals(R.id.specialOfferDetailFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Скидки: Классическая проза" in app.texts(activity))
    }
}
