package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

/**
 * Attributes: auth
 */

@JsonClass(generateAdapter = true)
data class AuthIssueAuthAttributes(
  @Json(name = "token") val token: JwtToken?,
  @Json(name = "user") val user: AuthIssueAttributesUser?
)
