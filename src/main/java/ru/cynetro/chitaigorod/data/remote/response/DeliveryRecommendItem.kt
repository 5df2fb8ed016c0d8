/*
 * Holds one delivery option as it arrives from the network. The @Json annotations map snake_case
 * keys to properties, and since every property is nullable, absent keys simply yield null.
 * Parcelable lets an instance travel in Android Bundles.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.model.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryRecommendItem(
  @Json(name = "delivery_date")
  val deliveryDate: DateTime?,
  @Json(name = "delivery_date_string")
  val deliveryDateString: String?,
  @Json(name = "delivery_id")
  val deliveryId: Int?,
  @Json(name = "delivery_price")
  val deliveryPrice: Double?
) : Parcelable
