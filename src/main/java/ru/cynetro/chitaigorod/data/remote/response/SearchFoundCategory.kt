/*
 * Holds one category search hit with slug, title and URL, each nullable, tagged with the resource
 * type searchFoundCategory.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "searchFoundCategory")
data class SearchFoundCategory(
    @Json(name = "slug") val slug: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "url") val url: String?
)
