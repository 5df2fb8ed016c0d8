/*
 * Holds a pick-up point as decoded from JSON by Moshi, with sixteen serialized properties plus an
 * in-memory bitmap that is never serialized. EMPTY offers a ready-made instance in which every
 * string is empty, every number is zero and every nullable property is null.
 */
package ru.cynetro.chitaigorod.data.model.checkout

import android.graphics.Bitmap
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.DateTime

@JsonClass(generateAdapter = true)
data class LastOrderDeliveryPoint(
    @Json(name = "address") val address: String,
    @Json(name = "cityId") val cityId: Int,
    @Json(name = "cityName") val cityName: String?,
    @Json(name = "deliveryCost") val deliveryCost: Double,
    @Json(name = "deliveryDate") val deliveryDate: DateTime?,
    @Json(name = "deliveryId") val deliveryId: Long,
    @Json(name = "howToGetHere") val howToGetHere: String,
    @Json(name = "iconPin") val iconPin: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "metro") val metro: String,
    @Json(name = "providerPickpointId") val providerPickpointId: String,
    @Json(name = "restriction") val restriction: DeliveryRestriction?,
    @Json(name = "title") val title: String,
    @Json(name = "workTime") val workTime: String
) {
    @Transient
    var bitmap: Bitmap? = null

    companion object {
        /**
         * EMPTY is one shared object, so a bitmap assigned to it is seen by every holder of EMPTY;
         * copy() gives a separate instance.
         */
        val EMPTY = LastOrderDeliveryPoint(
            address = "",
            cityId = 0,
            cityName = null,
            deliveryCost = 0.0,
            deliveryDate = null,
            deliveryId = 0L,
            howToGetHere = "",
            iconPin = null,
            id = 0,
            latitude = 0.0,
            longitude = 0.0,
            metro = "",
            providerPickpointId = "",
            restriction = null,
            title = "",
            workTime = ""
        )
    }
}
