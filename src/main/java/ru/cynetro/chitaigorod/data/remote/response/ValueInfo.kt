/*
 * Pairs a nullable string value with a nullable active flag, read from the JSON keys isActive and
 * value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValueInfo(
    @Json(name = "isActive") val isActive: Boolean?,
    @Json(name = "value") val value: String?
)
