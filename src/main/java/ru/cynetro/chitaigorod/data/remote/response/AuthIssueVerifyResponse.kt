/*
 * Wraps verify attributes with an id and a type that, unlike the attributes, are declared
 * non-null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthIssueVerifyResponse(
    @Json(name = "attributes")
    val attributes: AuthIssueVerifyAttributes?,
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String
)
