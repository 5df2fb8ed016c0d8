/*
 * Holds the token of a refresh response, and EMPTY is a shared instance whose token is null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken

@JsonClass(generateAdapter = true)
data class AuthRefreshDataAttributes(@Json(name = "token") val token: JwtToken?) {
  companion object {
    val EMPTY = AuthRefreshDataAttributes(null)
  }
}
