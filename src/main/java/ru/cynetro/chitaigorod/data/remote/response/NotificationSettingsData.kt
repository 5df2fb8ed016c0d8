/*
 * Wraps a nullable list of notification settings; EMPTY holds an empty list and ERROR a null one,
 * so the two are not equal.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingsData(
    @Json(name = "notifications")
    val notifications: List<NotificationSetting>?
) {
    companion object {
        val EMPTY = NotificationSettingsData(emptyList())
        val ERROR = NotificationSettingsData(null)
    }
}
