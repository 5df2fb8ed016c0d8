/*
 * Error detail from a server response: four optional strings, each null when its key is absent,
 * with a Moshi-generated adapter.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorDetail(
    @Json(name = "code") val code: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "hash") val hash: String?,
    @Json(name = "type") val type: String?
)
