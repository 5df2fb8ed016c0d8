/*
 * Wraps the response body with the main entry under data and related entries under included; EMPTY
 * is an instance with both left null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchPhrasesData(
    @Json(name = "data")
    val `data`: PopularSearchPhrases?,
    @Json(name = "included")
    val included: List<PopularSearchPhrasesIncluded>?
) {
    companion object {
        val EMPTY = PopularSearchPhrasesData(null, null)
    }
}
