/*
 * Request body holding one required integer product id, serialized as "product_id".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnRateProductRequest(
    @Json(name = "product_id") val productId: Int,
)
