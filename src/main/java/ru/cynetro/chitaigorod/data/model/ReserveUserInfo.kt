/*
 * Holds the contact details of the person a reserve belongs to. Moshi reads it from JSON through
 * the generated adapter, and hand-written parcel code passes it between Android components.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveUserInfo(
    @Json(name = "email")
    val email: String?,
    @Json(name = "fio")
    val fio: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "user_notice")
    val userNotice: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order.
     * Changing the order on only one side would swap values, for example putting fio into email.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(fio)
        dest.writeString(phone)
        dest.writeString(userNotice)
    }

    companion object CREATOR : Parcelable.Creator<ReserveUserInfo> {
        override fun createFromParcel(parcel: Parcel): ReserveUserInfo {
            // fio and phone are asserted non-null on read, so a parcel holding null there throws
            // instead of building the object.
            return ReserveUserInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReserveUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
