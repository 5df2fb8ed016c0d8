/*
 * Filter block nested under filters in a search request: an availability value, a
 * SearchRequestFiltersPrice object and category ids.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequestFilters(
    @Json(name = "available")
    val available: Int? = null,
    @Json(name = "price")
    val price: SearchRequestFiltersPrice? = null,
    @Json(name = "categories")
    val categories: List<Int>? = null
)
