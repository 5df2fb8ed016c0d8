/*
 * Holds one book series decoded from JSON, with all fields nullable. List diffing treats two
 * series as the same item when their ids match, and as unchanged when all four fields are equal.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSeries(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "description") val description: String?
) : Similarable<BookSeries> {

    override fun areItemsTheSame(other: BookSeries): Boolean {
        return this.id == other.id
    }

    override fun areContentsTheSame(other: BookSeries): Boolean {
        return this == other
    }
}
