/*
 * Holds suggested sign-up data from JSON: an email, a first and last name, and an availability
 * flag, each of which may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpSuggestionAttributes(
    @Json(name = "email")
    val email: String?,

    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "isAvailableStatus")
    val isAvailableStatus: Boolean?
)
