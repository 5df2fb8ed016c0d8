/*
 * Holds the outcome of creating an order and carries it between Android components through a
 * hand-written Parcelable whose write order must match CREATOR. Each nullable field is written as
 * a 0/1 presence int, followed by the value only when the int is 1. The boolean flag is stored as
 * an int.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CreateOrderResult(
    @Json(name = "id")
    val orderId: Long,
    @Json(name = "total_amount")
    val totalAmount: Float?,
    @Json(name = "payment")
    val payment: PaymentForOrderResult?,
    @Json(name = "banner")
    var banner: FlocktoryBanner?,
    var deliveryDate: Long? = null,
    val isBookAsGift: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(totalAmount)
        }

        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }


        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner?.writeToParcel(parcel, flags)
        }
        if (deliveryDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deliveryDate!!)
        }
        parcel.writeInt(if(isBookAsGift) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateOrderResult> {
            // Arguments are read in the exact order writeToParcel wrote them. For example, a
            // result with no total and no payment reads the id, then 0, then 0, then the banner
            // flag. Adding a field means changing both sides in the same way.
            override fun createFromParcel(parcel: Parcel) = CreateOrderResult(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else PaymentForOrderResult.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcelableCreator<FlocktoryBanner>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CreateOrderResult>(size)
        }

        /**
         * Placeholder with id 0 and every optional field null. deliveryDate and isBookAsGift take
         * their defaults, null and false.
         */
        val EMPTYRESULT = CreateOrderResult(0, null, null, null)
    }
}
