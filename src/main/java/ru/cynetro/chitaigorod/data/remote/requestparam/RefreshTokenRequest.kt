/*
 * Request body carrying a single refresh token string under the JSON key refreshToken.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "refreshToken")
    val refreshToken: String
)
