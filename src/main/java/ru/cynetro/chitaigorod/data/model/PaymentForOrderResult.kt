/*
 * Holds a payment link and a seconds value, and parcels the nullable Int behind a presence flag.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentForOrderResult(
        @Json(name = "payment_url")
        val paymentUrl: String?,
        @Json(name = "payment_sec_end")
        val paymentSecEnd: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentUrl)
        // A null writes only 0, while for example 300 writes 1 and then 300, so the reads stay
        // aligned.
        if (paymentSecEnd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(paymentSecEnd)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentForOrderResult> {
        override fun createFromParcel(parcel: Parcel): PaymentForOrderResult {
            // Arguments are evaluated left to right, so the flag is read after the string and
            // before the value.
            return PaymentForOrderResult(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaymentForOrderResult?> {
            return arrayOfNulls(size)
        }
    }
}
