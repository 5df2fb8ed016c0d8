/*
 * Holds one page of articles read from JSON together with the total page count, both possibly
 * absent.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Article

@JsonClass(generateAdapter = true)
data class ArticlesData(
    @Json(name = "items") val items: List<Article>?,
    @Json(name = "total_pages") val totalPages: Int?
)
