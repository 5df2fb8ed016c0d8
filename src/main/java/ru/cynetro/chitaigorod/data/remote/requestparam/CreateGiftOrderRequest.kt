/*
 * Holds the data sent to create a gift order. Its JsonClass annotation lets it go through Moshi
 * JSON, and its Parcelable code lets it travel in an Android Parcel. writeToParcel and
 * Creator.createFromParcel are a pair: each field, nested objects included, is written and read in
 * one fixed order, so the two must change together.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CreateGiftOrderRequest(
    @Json(name = "address")
    val address: OrderAddress,
    @Json(name = "cityId")
    val cityId: Int,
    @Json(name = "giftWrap")
    val giftWrap: Boolean,
    @Json(name = "paymentType")
    val paymentType: String,
    @Json(name = "recipient")
    val recipient: Recipient,
    @Json(name = "shipment")
    val shipment: OrderShipment,
    @Json(name = "useAmountBonusPay")
    val useAmountBonusPay: Int,
    @Json(name = "user")
    val user: OrderUser
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects are written inline through their own writeToParcel, with no class tag, so the
     * reader must call the matching creators at the same positions. giftWrap is stored as 1 or 0,
     * and any nonzero int reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        address.writeToParcel(dest, flags)
        dest.writeInt(cityId)
        dest.writeInt(if (giftWrap) 1 else 0)
        dest.writeString(paymentType)
        recipient.writeToParcel(dest, flags)
        shipment.writeToParcel(dest, flags)
        dest.writeInt(useAmountBonusPay)
        user.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<CreateGiftOrderRequest> {
        override fun createFromParcel(parcel: Parcel): CreateGiftOrderRequest {
            return CreateGiftOrderRequest(
                OrderAddress.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcelableCreator<Recipient>().createFromParcel(parcel),
                OrderShipment.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                OrderUser.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreateGiftOrderRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGiftOrderRequest> = Creator()
    }
}
