/*
 * Holds a status code and an optional description, both read from JSON by Moshi. It is parcelled
 * as an Int followed by a String, and Creator reads them back in that order. Review writes this
 * layout inline, after its own presence flag.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewStatusInfo(
    @Json(name = "status") val status: Int,
    @Json(name = "description") val description: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
        writeString(description)
        // Returns Unit, as writeToParcel requires.
        Unit
    }

    class Creator : Parcelable.Creator<ReviewStatusInfo> {
        override fun createFromParcel(parcel: Parcel): ReviewStatusInfo {
            return ReviewStatusInfo(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReviewStatusInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewStatusInfo> = Creator()
    }
}
