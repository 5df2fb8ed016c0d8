package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Книжная серия
 */
@JsonClass(generateAdapter = true)
data class BookSeriesDetail(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "annotation") val annotation: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "total_volumes") val totalVolumes: Int?,
    @Json(name = "content") val content: List<BookSeriesContent>?
) : BookSeriesBlock()
