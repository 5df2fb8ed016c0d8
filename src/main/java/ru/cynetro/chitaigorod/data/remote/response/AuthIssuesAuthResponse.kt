/*
 * Holds an auth issue reply in which attributes, of type AuthIssueAuthAttributes, and the id and
 * type strings are all declared nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthIssuesAuthResponse(
    @Json(name = "attributes")
    val attributes: AuthIssueAuthAttributes?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "type")
    val type: String?
)
