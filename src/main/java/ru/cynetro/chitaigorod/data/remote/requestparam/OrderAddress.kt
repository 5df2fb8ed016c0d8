/*
 * Postal address for an order, exchanged as JSON through Moshi and passed between Android
 * components as a Parcelable. Every field is optional and defaults to null. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel is read back
 * by position.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderAddress(
    @Json(name = "apartment")
    val apartment: String? = null,
    @Json(name = "block")
    val block: String? = null,
    @Json(name = "building")
    val building: String? = null,
    @Json(name = "full_address")
    val fullAddress: String? = null,
    @Json(name = "house")
    val house: String? = null,
    @Json(name = "index")
    val index: String? = null,
    @Json(name = "cityId")
    val cityId: Int? = null,
    @Json(name = "street")
    val street: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(apartment)
        dest.writeString(block)
        dest.writeString(building)
        dest.writeString(fullAddress)
        dest.writeString(house)
        dest.writeString(index)
        // Parcel has no nullable int, so a presence flag is written first. For example, cityId 42
        // writes 1 and then 42, while a null cityId writes only 0.
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        dest.writeString(street)
    }

    class Creator : Parcelable.Creator<OrderAddress> {
        override fun createFromParcel(parcel: Parcel) =
            OrderAddress(
                apartment = parcel.readString(),
                block = parcel.readString(),
                building = parcel.readString(),
                fullAddress = parcel.readString(),
                house = parcel.readString(),
                index = parcel.readString(),
                cityId = if (parcel.readInt() == 0) null else parcel.readInt(),
                street = parcel.readString()
            )

        override fun newArray(size: Int): Array<OrderAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
