/*
 * Request body that holds a single token string under the JSON key token.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthIssueVerifyRequest(
    @Json(name = "token") val token: String
)
