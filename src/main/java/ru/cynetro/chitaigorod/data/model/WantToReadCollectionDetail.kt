/*
 * Holds the detail payload of a want-to-read collection: snake_case JSON keys map to camelCase
 * properties, and only totalCount is non-null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadCollectionDetail(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "total_pages") val totalPages: Int?,
    @Json(name = "current_pages") val currentPages: Int?,
    @Json(name = "books") val books: List<Product>?
)
