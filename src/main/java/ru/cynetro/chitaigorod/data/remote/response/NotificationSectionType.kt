/*
 * Lists the section types; SECTIONS maps to the JSON value "sections".
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class NotificationSectionType(val type: String) {
    @Json(name = "sections")
    SECTIONS("sections")
}
