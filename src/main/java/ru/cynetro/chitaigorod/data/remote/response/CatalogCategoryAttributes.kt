/*
 * Holds six optional attributes of a category entry, each read from the JSON key of the same name;
 * a missing key yields null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogCategoryAttributes(
    @Json(name = "ancestorID") val ancestorID: Int?,
    @Json(name = "level") val level: Int?,
    @Json(name = "position") val position: Int?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "picture") val picture: String?
)
