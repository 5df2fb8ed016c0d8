/*
 * Holds the recommended delivery options for a point: the cheapest and fastest choices with their
 * ids, a date as a DateTime and as text, a price, and free-delivery details. Every property is
 * nullable, and @Parcelize lets an instance be passed in Android Parcels.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.model.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryRecommend(
    @Json(name = "cheapest")
    val cheapest: DeliveryRecommendItem?,
    @Json(name = "cheapest_delivery_id")
    val cheapestDeliveryId: Int?,
    @Json(name = "delivery_date")
    val deliveryDate: DateTime?,
    @Json(name = "delivery_date_string")
    val deliveryDateString: String?,
    @Json(name = "delivery_price")
    val deliveryPrice: Double?,
    @Json(name = "fastest")
    val fastest: DeliveryRecommendItem?,
    @Json(name = "fastest_delivery_id")
    val fastestDeliveryId: Int?,
    @Json(name = "free_delivery")
    val freeDelivery: DeliveryRecommendFreeItem?
) : Parcelable
