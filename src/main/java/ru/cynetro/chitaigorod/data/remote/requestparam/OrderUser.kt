/*
 * Holds the customer contact details sent with an order, mapped to JSON keys through @Json and
 * passed between Android components as a Parcelable. Both notification flags default to true when
 * a caller or the JSON omits them. writeToParcel and Creator.createFromParcel must keep the same
 * field order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderUser(
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "email_notification") val emailNotification: Boolean = true,
    @Json(name = "sms_notification") val smsNotification: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(email)
            writeString(name)
            writeString(phone)
            // Booleans are written as ints, 1 for true and 0 for false; reading treats any nonzero
            // int as true.
            writeInt(if(emailNotification) 1 else 0)
            writeInt(if(smsNotification) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OrderUser> {
        override fun createFromParcel(parcel: Parcel): OrderUser {
            // A null string anywhere in the parcel makes !! throw NullPointerException.
            return OrderUser(
                email = parcel.readString()!!,
                name = parcel.readString()!!,
                phone = parcel.readString()!!,
                emailNotification = parcel.readInt() != 0,
                smsNotification = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A placeholder user with empty contact fields and both notifications switched on.
         */
        val EMPTY = OrderUser(
                email = "",
                name = "",
                phone = "",
                emailNotification = true,
                smsNotification = true
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OrderUser> = Creator()
    }
}
