/*
 * Request body that carries a single required issueId string under the key "issueId".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpSuggestionRequestV3(
    @Json(name = "issueId")
    val issueId: String
)
