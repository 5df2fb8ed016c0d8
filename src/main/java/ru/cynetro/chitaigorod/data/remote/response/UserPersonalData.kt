/*
 * Wraps a nullable user object; EMPTY supplies an instance whose user has all six ValueInfo fields
 * null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPersonalData(
    @Json(name = "user")
    val user: UserPersonal?
    ) {
    companion object{
        val EMPTY = UserPersonalData(
            user = UserPersonal(null, null, null, null, null, null))
    }
}
