/*
 * Request body pairing a product id with an integer rating, sent as product_id and rating.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateProductRequest(
    @Json(name = "product_id") val productId: Int,
    @Json(name = "rating") val rating: Int
)
