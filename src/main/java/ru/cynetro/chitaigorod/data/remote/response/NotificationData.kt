/*
 * Wraps a notification response: an optional list of sections under data and a required meta
 * object.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationData(
    @Json(name = "data")
    val data: List<NotificationSection>?,

    @Json(name = "meta")
    val meta: NotificationsMeta
)
