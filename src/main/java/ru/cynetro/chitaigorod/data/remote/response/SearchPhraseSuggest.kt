package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

/**
 * A suggested search phrase: the plain text to search for and the template it is shown with.
 */
@JsonClass(generateAdapter = true)
@ResourceType(type = "searchPhraseSuggest")
data class SearchPhraseSuggest(
    @Json(name = "plainPhrase") val plainPhrase: String?,
    @Json(name = "template") val template: String?
)
