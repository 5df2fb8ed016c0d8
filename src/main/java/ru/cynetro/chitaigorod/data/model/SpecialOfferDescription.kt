/*
 * Pairs an optional header with optional text for an offer's description.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialOfferDescription(
    @Json(name = "header") val header: String?,
    @Json(name = "text") val text: String?
)
