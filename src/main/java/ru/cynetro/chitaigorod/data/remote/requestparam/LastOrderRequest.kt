/*
 * Carries a required city id, an optional delivery type and a user type that defaults to 10, under
 * snake_case JSON names.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastOrderRequest(
    @Json(name = "city_id")
    val cityId: Int,
    @Json(name = "delivery_type")
    val deliveryType: Long? = null,
    @Json(name = "user_type")
    val userType: Int = 10
)
