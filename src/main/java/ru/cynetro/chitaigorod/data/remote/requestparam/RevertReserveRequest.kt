/*
 * Request body carrying one reserve id, stored as orderId, sent under reserve_id.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevertReserveRequest(

    @Json(name = "reserve_id")
    val orderId: Int
)
