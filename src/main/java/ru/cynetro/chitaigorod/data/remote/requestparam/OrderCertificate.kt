/*
 * Certificate number and pin for an order. It is serialized to JSON with Moshi and written to a
 * Parcel as number, then pin.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCertificate(
    @Json(name = "number")
    val number: String,
    @Json(name = "pin")
    val pin: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(pin)
    }

    class Creator : Parcelable.Creator<OrderCertificate> {
        override fun createFromParcel(parcel: Parcel) =
            OrderCertificate(
                number = parcel.readString()!!,
                pin = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<OrderCertificate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
