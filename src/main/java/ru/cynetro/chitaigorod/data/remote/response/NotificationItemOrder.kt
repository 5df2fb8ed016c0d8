/*
 * Points to the order a notification refers to, by nullable id.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationItemOrder(
    @Json(name = "id")
    val id: Int?
)
