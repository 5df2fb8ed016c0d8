/*
 * Request body that pairs a coupon code with a product id and a quantity, under JSON keys code,
 * product_id and quantity.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCouponOnPreorderRequest(
    @Json(name = "code") val coupon: String,
    @Json(name = "product_id") val productId: Int,
    @Json(name = "quantity") val quantity: Int
)
