/*
 * Describes the free-delivery option by delivery id and price; both may be null, and @Parcelize
 * makes it Parcelable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryRecommendFreeItem(
    @Json(name = "delivery_id")
    val deliveryId: Int?,
    @Json(name = "delivery_price")
    val deliveryPrice: Double?
) : Parcelable
