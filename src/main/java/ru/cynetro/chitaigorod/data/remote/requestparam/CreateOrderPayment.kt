/*
 * Carries a single payment type string that can be sent as JSON or passed in an Android Parcel.
 * writeToParcel and createFromParcel must keep the same one-string layout.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderPayment(
    @Json(name = "type")
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    class Creator : Parcelable.Creator<CreateOrderPayment> {
        override fun createFromParcel(parcel: Parcel): CreateOrderPayment {
            // A null string in the parcel makes the !! throw NullPointerException.
            return CreateOrderPayment(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreateOrderPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderPayment> = Creator()
    }
}
