package ru.cynetro.chitaigorod.ui.wantToReadDetail

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.wanttoread2.WantToReadCollectionDetailViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest
import testing.RunningApp

/** A want-to-read collection in the running app: its title and the books the server lists in it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WantToReadCollectionDetailRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aCollectionShowsItsBooks() {
        val activity = app.start(cityId = "213")
        // no screen of the app links here yet (the collections list opens the listing): its destination only
        app.navController(activity).navigate(
            R.id.wantToReadCollectionDetailFragment,
            bundleOf("collectionId" to 301, "collectionTitle" to "Русская классика на каждый день")
        )
        app.idleUntil { "Евгений Онегин" in app.texts(activity) }

        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Русская классика на каждый день" in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Евгений Онегин", "Преступление и наказание")))
    }

    @Test
    fun theFiltersNarrowTheCollectionsBooks() {
        val activity = app.start(cityId = "213")
        app.navController(activity).navigate(
            R.id.wantToReadCollectionDetailFragment,
            bundleOf("collectionId" to 301, "collectionTitle" to "Русская классика на каждый день")
        )
        app.idleUntil { "Евгений Онегин" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Евгений Онегин" in app.texts(activity))

        // priced 400 to 600: of the collection only "Преступление и наказание" (549), not "Евгений Онегин" (389)
        val screen = app.screens(activity).fragments.last()
        ViewModelProvider(screen)[WantToReadCollectionDetailViewModel::class.java].setFilters(
            V4SearchRequest.Filters(available = null, categories = null, saleIds = null, price = V4SearchRequest.Filters.Price(to = 600, from = 400))
        )
        app.idleUntil { app.texts(activity).let { "Преступление и наказание" in it && "Евгений Онегин" !in it } }

        val texts = app.texts(activity)
        assertFalse(texts.toString(), "Евгений Онегин" in texts)
        assertTrue(texts.toString(), "Преступление и наказание" in texts)
    }
}
