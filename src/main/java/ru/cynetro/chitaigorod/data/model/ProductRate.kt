/*
 * Holds a product's vote count, rating text, review count and user rating, read from JSON key
 * user_rating.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRate (
    val votes : Int,
    val rating : String,
    val reviews : Int,
    @Json(name = "user_rating")
    val userRating : Int
)
