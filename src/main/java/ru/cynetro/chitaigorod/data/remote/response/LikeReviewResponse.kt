/*
 * Four required integers read from JSON. reviewId comes from the key "review_id"; the others use
 * their own names.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeReviewResponse(
  val likes: Int,
  val dislikes: Int,
  @Json(name = "review_id") val reviewId: Int,
  val result: Int
)
