/*
 * Request body with a required URL, sent as "requestUri", and an optional referrer.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackVisitRequest(
    @Json(name = "referrer") val referrer: String?,
    @Json(name = "requestUri") val url: String,
)
