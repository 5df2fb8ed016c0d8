/*
 * Holds paging metadata from JSON, mapping snake_case keys such as current_page to camelCase
 * properties; all five fields are required non-null integers.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaPagination(
        @Json(name = "count") val count: Int,
        @Json(name = "current_page") val currentPage: Int,
        @Json(name = "per_page") val perPage: Int,
        @Json(name = "total") val total: Int,
        @Json(name = "total_pages") val totalPages: Int
)
