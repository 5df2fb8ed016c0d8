/*
 * Paging data for notifications: current page, page size and total pages, all non-null ints.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsMeta(
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "per_page") val perPage: Int,
    @Json(name = "total_pages") val totalPages: Int)
