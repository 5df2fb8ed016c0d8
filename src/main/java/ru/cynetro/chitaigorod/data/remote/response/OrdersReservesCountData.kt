/*
 * Holds the non-null integer "amount" read from a JSON object.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersReservesCountData(
    @Json(name = "amount") val amount: Int
)
