/*
 * Holds one notification entry; every field is nullable, so an absent or null key gives null
 * rather than an error.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.DateTime

@JsonClass(generateAdapter = true)
data class NotificationItem(
    @Json(name = "body")
    val body: String?,

    @Json(name = "datetime")
    val datetime: DateTime?,

    @Json(name = "header")
    val header: String?,

    @Json(name = "id")
    val id: Int?,

    @Json(name = "order")
    val order: NotificationItemOrder?,

    @Json(name = "read")
    val read: Boolean?
)
