/*
 * Maps a JSON latitude and longitude pair; both are non-null Doubles, so both keys are required.
 */
package ru.cynetro.chitaigorod.data.model.checkout.suggestAddress

import com.squareup.moshi.Json

data class AddressLocationCoordinates(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double
)
