/*
 * Wraps the optional "data" array of phrase references inside the "phrases" relationship object.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesDataRelationshipsPhrases(
        @Json(name = "data")
        val `data`: List<PopularSearchPhrasesDataRelationshipsPhrasesData>?
)
