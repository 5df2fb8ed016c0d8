/*
 * Models verify attributes: a phone string, an AuthStatus, and createdAt and updatedAt kept as raw
 * strings, all nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthIssueVerifyAttributes(
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "status")
    val status: AuthStatus?,
    @Json(name = "updatedAt")
    val updatedAt: String?
)
