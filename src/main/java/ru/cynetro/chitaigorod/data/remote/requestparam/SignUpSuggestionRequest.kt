/*
 * Request body that sends only a phone number under the key "phone".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpSuggestionRequest(
    @Json(name = "phone")
    val phone: String
)
