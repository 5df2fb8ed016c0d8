/*
 * Wraps a single required refresh token, serialized under the refresh_token key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
    @Json(name = "refresh_token")
    val refreshToken: String
)
