/*
 * Holds a review submission; its JSON keys are the property names, except productId, sent as
 * product_id, and name, sent as user_name.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReviewRequest(
    @Json(name = "product_id") val productId: Int,
    val title: String,
    val text: String,
    val advantage: String,
    val disadvantage: String,
    @Json(name = "user_name") val name: String,
    val rating: Int
)
