/*
 * Wraps a JSON object's optional "data" array of category entries; an absent or null key leaves
 * the list null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogCategoriesData(
    @Json(name = "data") val data: List<CatalogCategoryData>?
)
