/*
 * Request body that holds a single coupon code under the JSON key coupon.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCouponRequest(
    @Json(name = "coupon") val coupon: String
)
