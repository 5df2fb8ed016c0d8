/*
 * Holds the detail fields of a pickup point. Each one is a nullable string mapped from a JSON key.
 * Coordinates stay as text until PickPoint.point parses them.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any key may be missing from the JSON or set to null. Moshi's
 * generated adapter accepts both cases without throwing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PickPointData(
        @Json(name = "free_rule")
        val freeRule: String?,
        @Json(name = "full_address")
        val fullAddress: String?,
        @Json(name = "howtoget")
        val hotToGet: String?,
        @Json(name = "logo_pin")
        val logo_pin: String?,
        @Json(name = "lat")
        val lat: String?,
        @Json(name = "lon")
        val lon: String?,
        @Json(name = "postindex")
        val postindex: String?,
        @Json(name = "schedule")
        val schedule: String?,
        @Json(name = "subway")
        val subway: String?
) : Parcelable
