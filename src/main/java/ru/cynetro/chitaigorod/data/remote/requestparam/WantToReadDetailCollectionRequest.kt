/*
 * Request body naming a collection by id and a page number, with an optional filter that is null
 * when omitted.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadDetailCollectionRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "filter") val filter: WantToReadCollectionFilter? = null
)
