/*
 * Models one search-phrase entry read from JSON, with an id, a type and a relationships object,
 * each of which may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrases(
    @Json(name = "id")
    val id: String?,
    @Json(name = "relationships")
    val relationships: PopularSearchPhrasesDataRelationships?,
    @Json(name = "type")
    val type: String?
)
