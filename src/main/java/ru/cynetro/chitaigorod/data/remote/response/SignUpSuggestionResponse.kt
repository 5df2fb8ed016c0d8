/*
 * Holds one sign-up suggestion from JSON: nullable id and type strings plus nested suggestion
 * attributes.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpSuggestionResponse(
    @Json(name = "attributes")
    val attributes: SignUpSuggestionAttributes?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "id")
    val id: String?
)
