/*
 * Groups a JWT token, a User and a profile_edit_sign flag read from one JSON object; any of the
 * three may be absent or null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

@JsonClass(generateAdapter = true)
data class AuthData(
    @Json(name = "token") val token: JwtToken?,
    @Json(name = "user") val user: User?,
    @Json(name = "profile_edit_sign") val profileEditSign: Boolean?
)
