/*
 * Holds one selectable choice of a filter. Every field is nullable, so absent JSON keys leave it
 * null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogDataFilterChoicesItem(
    @Json(name = "id") val id: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "checked") val checked: Boolean?
)
