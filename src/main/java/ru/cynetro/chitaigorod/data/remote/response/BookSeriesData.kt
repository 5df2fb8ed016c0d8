/*
 * Holds a list of book series from the "items" key and a "total_pages" count, both nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.BookSeries

@JsonClass(generateAdapter = true)
data class BookSeriesData(
    @Json(name = "items")
    val items: List<BookSeries>?,
    @Json(name = "total_pages")
    val totalPages: Int?
)
