/*
 * Holds a reservation reply, made up of an id and a total_amount, both required integers.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateReserveResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "total_amount")
    val totalAmount: Int
)
