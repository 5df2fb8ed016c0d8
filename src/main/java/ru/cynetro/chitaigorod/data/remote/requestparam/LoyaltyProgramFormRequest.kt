/*
 * Holds the loyalty program form fields, all required with no defaults. birth and surname
 * serialize as birthday and second_name, while subscribe and rules are booleans.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyProgramFormRequest(
    @Json(name = "birthday")
    val birth: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "second_name")
    val surname: String,
    @Json(name = "subscribe")
    val subscribe: Boolean,
    @Json(name = "rules")
    val rules: Boolean,
    @Json(name = "phone")
    val phone: String
)
