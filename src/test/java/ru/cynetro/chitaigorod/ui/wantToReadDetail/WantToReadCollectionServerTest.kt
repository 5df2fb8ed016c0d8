package ru.cynetro.chitaigorod.ui.wantToReadDetail

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFilter
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFilters
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFiltersPrice
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadDetailCollectionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** A want-to-read collection opened from the list, with its books and filters, through the app's service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WantToReadCollectionServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun aCollectionFromTheListShowsItsBooksAndTheFiltersNarrowThem() {
        val listed = api.getWantToReadCollection(page = 1).blockingGet().data.first()
        val all = api.getWantToReadCollectionDetail(ApiParamsRequest(WantToReadDetailCollectionRequest(listed.id!!, 1))).blockingGet()!!
        assertEquals(listed.attributes!!.title, all.title)
        assertEquals(5, all.totalCount)

        val inStockUnder600 = WantToReadCollectionFilter(
            WantToReadCollectionFilters(price = WantToReadCollectionFiltersPrice(to = 600), available = 1)
        )
        val narrowed = api.getWantToReadCollectionDetail(
            ApiParamsRequest(WantToReadDetailCollectionRequest(listed.id!!, 1, inStockUnder600))
        ).blockingGet()!!
        assertEquals(listOf(2601001, 2601003, 2601006), narrowed.books!!.map { it.id })
    }
}
