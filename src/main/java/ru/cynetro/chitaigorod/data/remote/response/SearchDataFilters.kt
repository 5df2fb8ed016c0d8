/*
 * Describes search filter options: an upper price bound and a list of categories.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDataFilters(
    @Json(name = "max_price") val maxPrice: Float?,
    @Json(name = "category") val category: List<SearchDataFiltersCategory>?
)
