/*
 * Maps a JSON user object with snake_case keys such as birth_date and second_name onto camelCase
 * properties, each a nullable ValueInfo so that missing fields become null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPersonal(
    @Json(name = "birth_date")
    val birthDate: ValueInfo?,

    @Json(name = "email")
    val email: ValueInfo?,

    @Json(name = "first_name")
    val firstName: ValueInfo?,

    @Json(name = "phone")
    val phone: ValueInfo?,

    @Json(name = "second_name")
    val secondName: ValueInfo?,

    @Json(name = "surname")
    val surname: ValueInfo?
)
