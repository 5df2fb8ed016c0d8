/*
 * Carries the target of a popup tap (screen, id, url and an int open type) as a value that Moshi
 * maps from JSON and that can also be passed through an Android Parcel; JSON fields that are
 * missing fall back to the constructor defaults.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupClickAction(
    @Json(name = "screen") val screen: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "url_type_open") val urlOpenType: Int = 2,
): Parcelable {

    /**
     * Writes the fields in a fixed order, and createFromParcel must read them back in exactly the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeInt(urlOpenType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopupClickAction> {
        override fun createFromParcel(parcel: Parcel): PopupClickAction {
            return PopupClickAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<PopupClickAction?> {
            return arrayOfNulls(size)
        }
    }
}
