/*
 * Holds one notification setting whose non-null channel is stored under the JSON key "channel".
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSetting(
        @Json(name = "channel")
        val channel: Notification
)
