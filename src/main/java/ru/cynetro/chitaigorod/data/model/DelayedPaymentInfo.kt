/*
 * Holds delayed-payment details that Moshi reads from JSON, and lets them travel between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle the fields in the
 * same order. A nullable Int or nested object is written after a 0/1 presence flag, so a null can
 * be told apart from a value. The nested type uses the same flag scheme for its id.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DelayedPaymentInfo(
        @Json(name = "available_types")
        val availableTypes: DelayedAvailiblePaymentType? = null,

        @Json(name = "payment_url")
        val paymentUrl: String?,

        @Json(name = "payment_time_end")
        val paymentTimeEnd: DateTime?,

        @Json(name = "payment_time_sec")
        val paymentTimeSec: Int?,

        @Json(name = "outstanding_description")
        val outstandingDescription: String?
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly; reordering either side shifts every
     * later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (availableTypes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            availableTypes.writeToParcel(dest, flags)
        }
        dest.writeString(paymentUrl)
        // paymentTimeEnd goes through Java serialization with no flag, since a null is written and
        // read back as null; reading casts the result to DateTime?.
        dest.writeSerializable(paymentTimeEnd)
        if (paymentTimeSec == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(paymentTimeSec)
        }
        dest.writeString(outstandingDescription)
    }

    override fun describeContents() = 0

    @JsonClass(generateAdapter = true)
    data class DelayedAvailiblePaymentType(
            @Json(name = "id")
            val id: Int?,

            @Json(name = "type")
            val type: String?
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // When id is non-null, the run block first writes flag 1 and then yields id, which the
            // outer writeInt stores. A null id stores only 0. For example, id 7 gives 1 then 7.
            dest.writeInt(if (id == null) 0 else dest.writeInt(1).run { id })
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DelayedAvailiblePaymentType> {
                override fun createFromParcel(parcel: Parcel) = DelayedAvailiblePaymentType(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())

                override fun newArray(size: Int): Array<DelayedAvailiblePaymentType?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DelayedPaymentInfo> {
            override fun createFromParcel(parcel: Parcel) = DelayedPaymentInfo(
                    if (parcel.readInt() == 0) null else DelayedAvailiblePaymentType.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readSerializable() as DateTime?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())

            override fun newArray(size: Int): Array<DelayedPaymentInfo?> = arrayOfNulls(size)
        }
    }
}
