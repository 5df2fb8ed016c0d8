/*
 * Holds the user's own rating and review status, either of which may be null, and whether they may
 * review.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CheckSendReviewUser(
    @Json(name = "user_rating") val userRating: Int?,
    @Json(name = "can_review") val canReview: Boolean,
    @Json(name = "review_status") val reviewStatus: Boolean?
) : Serializable
