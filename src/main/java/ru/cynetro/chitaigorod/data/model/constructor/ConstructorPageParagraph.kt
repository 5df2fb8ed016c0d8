/*
 * Holds one paragraph's text, read from the nullable JSON key text.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageParagraph(
    @Json(name = "text") val text: String?
)
