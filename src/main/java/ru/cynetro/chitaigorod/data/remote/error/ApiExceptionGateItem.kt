/*
 * One entry of the gate error list. toApiException reads code, detail and title; status is parsed
 * but not carried over.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiExceptionGateItem (
    @Json(name = "title") val title: String?,
    @Json(name = "detail") val detail: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "status") val status: String?
)
