/*
 * Moshi-parsed banner with an optional image and a required deep link.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardBanner(
    @Json(name = "image") val image: String?,
    @Json(name = "deep_link") val deepLink: String
)
