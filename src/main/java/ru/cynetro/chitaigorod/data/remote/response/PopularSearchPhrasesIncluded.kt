/*
 * One record of an included list: a non-null id and type, plus attributes whose phraseText holds
 * the phrase.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesIncluded(
        @Json(name = "attributes")
        val attributes: PopularSearchPhrasesIncludeAttributes,
        @Json(name = "id")
        val id: String,
        @Json(name = "type")
        val type: String
)
