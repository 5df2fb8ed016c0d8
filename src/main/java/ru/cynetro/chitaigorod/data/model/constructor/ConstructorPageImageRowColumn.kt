/*
 * Column layout settings for an image row: nullable integer minWidth and maxWidth, a nested
 * spacing object and an alignment, each left null when missing.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageImageRowColumn(
        @Json(name = "minWidth") val minWidth: Int?,
        @Json(name = "maxWidth") val maxWidth: Int?,
        @Json(name = "spacing") val spacing: ConstructorPageImageRowColumnSpacing?,
        @Json(name = "align") val align: ConstructorPageItemAlign?
)
