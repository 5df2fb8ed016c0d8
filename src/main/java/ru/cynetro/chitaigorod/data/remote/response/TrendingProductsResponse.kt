/*
 * Holds the trending products response: an optional name, an optional total and optional
 * subsections; as a plain class it has no generated equals, hashCode or copy.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.TrendingSubsection

@JsonClass(generateAdapter = true)
class TrendingProductsResponse(
    @Json(name = "name") val name: String?,
    @Json(name = "total") val total: Int?,
    @Json(name = "subsections") val subsections: List<TrendingSubsection>?,
)
