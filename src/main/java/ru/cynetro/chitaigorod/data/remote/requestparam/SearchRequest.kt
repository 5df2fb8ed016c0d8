/*
 * Search request body with query text, page number, type and optional filters. Every field is
 * nullable and defaults to null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRequest(

    @Json(name = "query")
    val query: String? = null,

    @Json(name = "page")
    val page: Int? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "filters")
    val filters: SearchRequestFilters? = null
)
