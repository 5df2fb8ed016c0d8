/*
 * Holds a sign-up resource from JSON: a nullable id, a type string and nested contact attributes.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SignUpResponse(
    @Json(name = "attributes")
    val attributes: SignUpAttributes?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: String?
)
