/*
 * Describes an image row from constructor page JSON: an optional header, an onMouseover string, a
 * list of row entries and column layout settings, each possibly absent.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageImageRow(
        @Json(name = "header") val header: ConstructorPageItemHeader?,
        @Json(name = "onMouseover") val onMouseover: String?,
        @Json(name = "rows") val rows: List<ConstructorPageImageRowRow>?,
        @Json(name = "column") val column: ConstructorPageImageRowColumn?
)
