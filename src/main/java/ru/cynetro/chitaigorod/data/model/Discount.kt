/*
 * Discount data read from the JSON keys percent, limit and left_spend. Each field may be null, and
 * instances can pass through Parcels.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Discount(
        @Json(name = "percent") val percent: Float?,
        @Json(name = "limit") val limit: Int?,
        @Json(name = "left_spend") val leftSpend: Int?
) : Parcelable
