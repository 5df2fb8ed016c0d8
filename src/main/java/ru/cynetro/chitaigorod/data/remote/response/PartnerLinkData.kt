/*
 * Holds an optional "url" string read from a JSON object.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerLinkData(
    @Json(name = "url") val url: String?
)
