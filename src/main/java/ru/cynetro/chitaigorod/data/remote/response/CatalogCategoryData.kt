/*
 * One entry of the categories list: a nested attributes object, a numeric id and a type string,
 * all optional.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogCategoryData(
    @Json(name = "attributes") val attributes: CatalogCategoryAttributes?,
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val type: String?
)
