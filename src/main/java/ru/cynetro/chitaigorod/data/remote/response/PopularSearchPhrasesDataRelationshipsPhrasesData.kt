/*
 * One reference in the "data" array, pairing an id with a type; both may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesDataRelationshipsPhrasesData(
        @Json(name = "id")
        val id: String?,
        @Json(name = "type")
        val type: String?
)
