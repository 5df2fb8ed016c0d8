/*
 * Models the JSON body of a notifications-count response: a nullable data object whose attributes
 * hold an optional integer value, with every field nullable so that absent keys deserialize to
 * null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsCountResult(
    @Json(name = "data")
    val data: UserNotificationsCountAttributes?
) {
    @JsonClass(generateAdapter = true)
    data class UserNotificationsCountAttributes(
        @Json(name = "attributes")
        val attributes: UserNotificationsCount?,

        @Json(name = "id")
        val id: Int?,

        @Json(name = "type")
        val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class UserNotificationsCount(
        @Json(name = "value")
        val value: Int?
    )
}
