/*
 * Describes a delivery pickup point that Moshi reads from JSON and that can be passed between
 * Android components as a Parcelable. name and deliveryPrice have no @Json annotation and default
 * to null. The map coordinate is derived from the nested data.
 */
package ru.cynetro.chitaigorod.data.model

import android.graphics.Bitmap
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.mapkit.geometry.Point
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PickPoint(
        @Json(name = "delivery_date")
        var deliveryDate: DateTime?,
        @Json(name = "city_id")
        val cityId: Int?,
        @Json(name = "data")
        val data: PickPointData?,
        @Json(name = "delivery_id")
        val deliveryId: Long?,
        @Json(name = "pickpoint_id")
        val pickpointId: String?,
        @Json(name = "sending_date")
        var sendingDate: String?,
        var name: String? = null,
        var deliveryPrice: Double? = null
) : Parcelable {
    /**
     * Parses lat and lon from their string form. For example, "55.75" becomes 55.75. A missing
     * data object or coordinate yields 0.0, and non-numeric text throws NumberFormatException.
     */
    val point
        get() = Point(data?.lat?.toDouble() ?: 0.0, data?.lon?.toDouble() ?: 0.0)

    @Transient
    var bitmap: Bitmap? = null
}
