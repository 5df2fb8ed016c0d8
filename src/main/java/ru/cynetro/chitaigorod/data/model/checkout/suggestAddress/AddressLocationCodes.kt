/*
 * Maps a JSON object of five optional string codes for a location; a missing or null key becomes
 * null.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.Json

data class AddressLocationCodes(
    @Json(name = "fias") val fias: String?,
    @Json(name = "ga") val ga: String?,
    @Json(name = "gar") val gar: String?,
    @Json(name = "kladr") val kladr: String?,
    @Json(name = "osm") val osm: String?
)
