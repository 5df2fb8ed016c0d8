package ru.cynetro.chitaigorod.ui.bookSeriesDetail

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubBackend

/** A book series opened from the series list, through the app's service and models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookSeriesDetailServerTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun aSeriesFromTheListOpensWithItsBooksByVolume() {
        val listed = api.getBookSeries(1).blockingGet().items!![1]
        val series = api.getBookSeriesById(listed.id!!).blockingGet()
        assertEquals(listed.title, series.title)
        assertEquals(5, series.totalVolumes)
        assertEquals(3, series.content!!.size)
        assertEquals("Классическая проза", series.content!!.first().name)
        assertEquals(listOf(2601003, 2601004), series.content!!.first().products.map { it.id })
    }
}
