/*
 * Pairs a product id, which may be null, with a required count.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetProductAmountRequest(
    @Json(name = "product_id")
    val productId: Int?,
    @Json(name = "count")
    val count: Int,
)
