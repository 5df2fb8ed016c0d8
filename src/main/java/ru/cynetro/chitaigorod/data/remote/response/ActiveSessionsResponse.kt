/*
 * Holds the optional list of active sessions read from a JSON object's data field.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveSessionsResponse(
    @Json(name = "data") val data: List<ActiveSession>? = null
)
