/*
 * Request body naming an order and a reason; either may be null or absent in JSON.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveOrderRequest(
    @Json(name = "order_id") val orderId: Int?,
    @Json(name = "reason") val reason: String?
)
