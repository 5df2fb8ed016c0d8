/*
 * Holds reviews read from the items key together with the total and next numbers; every field is
 * nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Review

@JsonClass(generateAdapter = true)
data class ReviewsData(
    @Json(name = "items")
    val reviews: List<Review>?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "next")
    val next: Int?
)
