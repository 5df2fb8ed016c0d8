/*
 * Holds delivery option details read from JSON and lets them move between Android components as a
 * Parcelable. The four fields are written and read in one fixed order. The nullable price gets an
 * extra int flag, because a parcel int cannot hold null.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRecommendDelivery(
  @Json(name = "delivery_name")
  val deliveryName: String?,
  @Json(name = "delivery_info")
  val deliveryInfo: String?,
  @Json(name = "delivery_price")
  val deliveryPrice: Int?,
  @Json(name = "delivery_date")
  val deliveryDate: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(deliveryName)
      writeString(deliveryInfo)
      // Presence flag followed by the value
      if (deliveryPrice == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(deliveryPrice)
      }
      writeString(deliveryDate)
    }
  }

  class Creator : Parcelable.Creator<ProductRecommendDelivery> {
    override fun createFromParcel(parcel: Parcel): ProductRecommendDelivery {
      return ProductRecommendDelivery(
          deliveryName = parcel.readString(),
          deliveryInfo = parcel.readString(),
          deliveryPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
          deliveryDate = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ProductRecommendDelivery?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProductRecommendDelivery> = Creator()
  }
}
