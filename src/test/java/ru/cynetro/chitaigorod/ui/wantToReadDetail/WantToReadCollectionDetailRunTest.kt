package ru.cynetro.chitaigorod.ui.wantToReadDetail

import androidx.core.os.bundleOf
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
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
}
