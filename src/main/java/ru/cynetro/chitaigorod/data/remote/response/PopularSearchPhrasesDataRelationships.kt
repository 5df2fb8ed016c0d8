/*
 * Models a relationships JSON object whose optional "phrases" key holds references to linked
 * phrase records.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesDataRelationships(
        @Json(name = "phrases")
        val phrases: PopularSearchPhrasesDataRelationshipsPhrases?
)
