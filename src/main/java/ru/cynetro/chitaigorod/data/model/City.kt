/*
 * City read by Moshi with a required id string and an optional name and coordinates, compared by
 * id for identity and by full data-class equality for content.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class City(
    @Json(name="id") val id: String,
    @Json(name="name") val name: String?,
    @Json(name="coords") val coords: Coord?
) : Similarable<City> {
    /**
     * This is false when coords is null, when either coordinate is null, or when either equals
     * exactly 0.0, so a point with lat 0.0 and lng 37.6 counts as missing.
     */
    val hasCoords: Boolean
        get() = coords?.lat != null && coords.lat != 0.0 && coords.lng != null && coords.lng != 0.0

    override fun areItemsTheSame(other: City) = id == other.id

    override fun areContentsTheSame(other: City) = this == other

    companion object {
        /**
         * The same id is stored as an Int and as the String form that matches City.id.
         */
        const val CITY_MOSCOW_ID = 213
        const val CITY_MOSCOW_ID_STR = "213"
        const val CITY_MOSCOW_NAME = "Москва"
    }

}
