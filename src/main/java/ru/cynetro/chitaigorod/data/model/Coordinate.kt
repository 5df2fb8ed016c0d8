/*
 * Holds an optional latitude and longitude under the JSON keys "latitude" and "longitude", and can
 * be passed in a Parcel.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Coordinate(
        //широта
        @Json(name = "latitude")
        val latitude: Double?,
        //долгота
        @Json(name = "longitude")
        val longitude: Double?
) : Parcelable
