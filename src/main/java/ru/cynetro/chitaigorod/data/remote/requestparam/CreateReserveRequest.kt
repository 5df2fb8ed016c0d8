/*
 * Holds the body of a reservation request, mapping each property to the snake_case JSON key in its
 * annotation; email is the only nullable property.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi converts this class with CreateReserveRequestJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CreateReserveRequest(
    @Json(name = "email")
    val email: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "notify_email")
    val notifyEmail: Boolean,
    @Json(name = "notify_sms")
    val notifySms: Boolean,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "pickpoint_id")
    val pickpointId: Int,
    @Json(name = "product_id")
    val productId: Int,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "second_name")
    val secondName: String,
    @Json(name = "surname")
    val surname: String
)
