/*
 * Holds a subheader's optional text and font. JsonClass has Moshi use a dedicated adapter for this
 * class.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackgroundSubheader(
    @Json(name = "text") val text: String?,
    @Json(name = "font") val font: ConstructorPageBackgroundSubheaderFont?
)
