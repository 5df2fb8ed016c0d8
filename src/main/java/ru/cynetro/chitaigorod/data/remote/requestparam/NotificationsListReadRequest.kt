/*
 * Request body carrying a list of integer notification ids under the notificationIds key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsListReadRequest(
    @Json(name = "notificationIds")
    val notificationIds: List<Int>,
)
