/*
 * Decodes a city list reply: an optional total count, a list of City entries and a Country, each
 * field null when it is missing.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country

@JsonClass(generateAdapter = true)
data class CitiesData(
    @Json(name = "total_cities") val total: Int?,
    @Json(name = "data") val cities: List<City>?,
    @Json(name = "country") val country: Country?
)
