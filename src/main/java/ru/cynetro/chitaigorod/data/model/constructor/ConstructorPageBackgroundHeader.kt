/*
 * Pairs an optional header text with its optional font settings; both are nullable.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackgroundHeader(
    @Json(name = "text")
    val text: String?,
    @Json(name = "font")
    val font: ConstructorPageBackgroundHeaderFont?
)
