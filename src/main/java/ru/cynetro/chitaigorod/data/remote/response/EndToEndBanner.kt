/*
 * Holds a banner's deep link and image, both nullable and read from the JSON keys deep_link and
 * image.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndToEndBanner(
    @Json(name = "deep_link")
    val deeplink: String?,
    @Json(name = "image")
    val image: String?
)
