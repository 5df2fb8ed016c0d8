/*
 * Holds the attributes of an authentication issue read from JSON: two timestamps kept as strings,
 * a seconds counter, a phone and an AuthStatus. It also lets them travel inside an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the five fields in the same order. The
 * nullable Int and enum are each preceded by a 0/1 presence flag, while strings rely on Parcel's
 * own null handling.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthIssueAttributes(
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "leftSeconds") val leftSeconds: Int?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "status") val status: AuthStatus?,
    @Json(name = "updatedAt") val updatedAt: String?
) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdAt)
        if (leftSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: leftSeconds 90 is written as 1 then 90, and null as a single 0.
            dest.writeInt(leftSeconds)
        }
        dest.writeString(phone)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name and restored with enumValueOf, which throws if the
            // name matches no AuthStatus constant.
            dest.writeString(status.name)
        }
        dest.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<AuthIssueAttributes> {
        override fun createFromParcel(parcel: Parcel): AuthIssueAttributes {
            val createdAt = parcel.readString()
            // Reading 1 makes the next int the value, while reading 0 gives null without consuming
            // another int.
            val leftSeconds =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            val phone = parcel.readString()
            val status =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    enumValueOf<AuthStatus>(parcel.readString()!!)
                }
            val updatedAt = parcel.readString()
            return AuthIssueAttributes(
                createdAt,
                leftSeconds,
                phone,
                status,
                updatedAt
            )
        }

        override fun newArray(size: Int): Array<AuthIssueAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
