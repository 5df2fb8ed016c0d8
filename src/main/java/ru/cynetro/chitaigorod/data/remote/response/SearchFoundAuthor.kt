/*
 * Holds one author search hit with slug, full name, URL and id, all nullable, and is tagged with
 * the resource type searchFoundAuthor.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "searchFoundAuthor")
data class SearchFoundAuthor(
    @Json(name = "slug") val slug: String?,
    @Json(name = "fullName") val fullName: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "id") val id: String?
)
