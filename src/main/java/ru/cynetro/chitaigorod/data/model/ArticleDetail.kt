/*
 * A full article parsed from JSON, with every field nullable. Each "block" entry goes through
 * ArticleBlock's adapter, which gives its data a type.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetail(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "annotation") val annotation: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "block") val block: List<ArticleBlock>?,
    @Json(name = "url") val url: String?
)
