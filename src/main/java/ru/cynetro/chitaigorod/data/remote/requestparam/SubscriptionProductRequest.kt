/*
 * Request body with an optional product id under "product_id" and an optional "all" flag that
 * defaults to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionProductRequest(
        @Json(name = "product_id")
        val productId: Int?,
        @Json(name = "all")
        val all: Boolean? = null
)
