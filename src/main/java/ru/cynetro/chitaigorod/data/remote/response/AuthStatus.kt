/*
 * Lists the stages of the auth flow. Each constant's JSON name and its type string are the same
 * lowercase word, so JSON and type agree only while both are edited together.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class AuthStatus(val type: String) {
  @Json(name = "verification") VERIFICATION("verification"),
  @Json(name = "verified") VERIFIED("verified"),
  @Json(name = "registration") REGISTRATION("registration"),
  @Json(name = "registered") REGISTERED("registered"),
  @Json(name = "authentication") AUTHENTICATION("authentication"),
  @Json(name = "authenticated") AUTHENTICATED("authenticated"),
}
