/*
 * Holds one slider row: an image file id and an optional link, both nullable.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageSliderImageRow(
    @Json(name = "fileId")
    val fileId: String?,
    @Json(name = "link")
    val link: ConstructorPageItemLink?
)
