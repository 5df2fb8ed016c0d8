/*
 * Holds a header's optional text and link, each read from the JSON key of the same name.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageItemHeader(
    @Json(name = "text") val text: String?,
    @Json(name = "link") val link: ConstructorPageItemLink?
)
