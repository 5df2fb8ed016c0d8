/*
 * Request parameters serialized by the generated adapter; bookIds may be null, and pointId takes
 * its default when the key is absent during reading.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTypesRequest(
    @Json(name = "city_id")
    val cityId: String,

    @Json(name= "book_ids")
    val bookIds: List<Int>?,

    @Json(name = "delivery_id")
    val deliveryId: Long,

    @Json(name= "point_id")
    val pointId: String = "",

    @Json(name = "delivery_type")
    val deliveryType: String
)
