/*
 * Describes one filter category with its id, name and the selectable items under it.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDataFiltersCategory(
    @Json(name = "id") val id: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "items") val items: List<SearchDataFiltersCategoryItem>?
)
