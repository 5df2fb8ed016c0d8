/*
 * Holds a refresh response resource: its token-bearing attributes, an id and a type, all nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRefreshResponse(
  @Json(name = "attributes") val attributes: AuthRefreshDataAttributes?,
  @Json(name = "id") val id: String?,
  @Json(name = "type") val type: String?,
)
