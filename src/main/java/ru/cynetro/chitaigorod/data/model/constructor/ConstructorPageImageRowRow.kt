/*
 * One entry of an image row: a nullable fileId string and an optional link object.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageImageRowRow(
        @Json(name = "fileId") val fileId: String?,
        @Json(name = "link") val link: ConstructorPageItemLink?
)
