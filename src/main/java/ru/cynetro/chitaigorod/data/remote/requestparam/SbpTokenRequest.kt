/*
 * Request body holding one order id as a Long under the key order_id.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpTokenRequest(

    @Json(name = "order_id")
    val orderId: Long
)
