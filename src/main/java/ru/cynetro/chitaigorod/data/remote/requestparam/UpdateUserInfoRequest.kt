/*
 * Request body for user details: name and surname are required, while second name, birthday, email
 * and phone may be null.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserInfoRequest(
    @Json(name = "name") val name: String,
    @Json(name = "second_name") val secondName: String?,
    @Json(name = "surname") val surname: String,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
)
