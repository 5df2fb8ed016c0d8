/*
 * Holds delivery tabs, a message and lockdown text read from the "delivery_tabs", "message" and
 * "lockdowninfo" JSON keys, and is Parcelable so it can be passed between Android components.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AvailableDeliveryData(
    @Json(name = "delivery_tabs")
    val deliveryTabs: List<DeliveryTabInfo>?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "lockdowninfo")
    val lockDownDescription: String? = null
) : Parcelable
