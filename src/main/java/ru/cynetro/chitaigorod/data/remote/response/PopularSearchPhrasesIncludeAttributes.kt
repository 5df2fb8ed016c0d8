/*
 * Attributes of an included phrase record; phraseText is declared non-null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesIncludeAttributes(
        @Json(name = "phraseText")
        val phraseText: String
)
