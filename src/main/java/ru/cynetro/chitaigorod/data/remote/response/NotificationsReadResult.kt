/*
 * Models a JSON response whose "data" object carries an id, a type and an "attributes" object
 * holding one boolean "value". Moshi reads and writes each of the three classes through its
 * matching adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsReadResult(
        @Json(name = "data") val data: NotificationAllRead
) {

    @JsonClass(generateAdapter = true)
    data class NotificationAllRead(
            @Json(name = "attributes") val attributes: NotificationAllReadValue?,
            @Json(name = "id") val id: Int?,
            @Json(name = "type") val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class NotificationAllReadValue(
            @Json(name = "value") val value: Boolean? = false,
    )
}
