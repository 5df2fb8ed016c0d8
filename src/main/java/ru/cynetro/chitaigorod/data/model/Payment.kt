/*
 * Holds one payment record read from JSON and passes it between Android components as a
 * Parcelable, writing and reading its four fields in the same fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
        @Json(name = "id")
        val _id: String?,
        @Json(name = "system")
        val _system: String?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "payed")
        val payed: Boolean = false
) : Parcelable {

    /**
     * Returns the first PaymentTypeId whose type equals _system, or UNKNOWN when none matches.
     */
    val paymentTypeId: PaymentType.PaymentTypeId
        get() = PaymentType.PaymentTypeId.values().find { it.type == this._system } ?: PaymentType.PaymentTypeId.UNKNOWN

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(_system)
        parcel.writeString(type)
        // The Boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (payed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
