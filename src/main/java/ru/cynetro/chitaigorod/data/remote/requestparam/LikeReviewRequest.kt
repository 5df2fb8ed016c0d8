/*
 * Pairs a required review id with a required integer like value, under the keys review_id and
 * like.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewRequest(
    @Json(name = "review_id")
    val reviewId: Int,
    @Json(name = "like")
    val like: Int
)
