/*
 * Holds an optional latitude and longitude for JSON and Parcel use, with lng read from and written
 * as "lon".
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Coord(
        @Json(name = "lat")
        val lat: Double?,
        @Json(name = "lon")
        val lng: Double?
) : Parcelable
