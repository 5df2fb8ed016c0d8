/*
 * Pairs a popup notification's id and type, both required, for Moshi JSON serialization.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupNotificationsAnalyticsRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String
)
