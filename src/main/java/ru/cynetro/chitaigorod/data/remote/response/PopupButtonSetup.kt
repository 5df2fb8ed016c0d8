/*
 * Describes one popup button. When a JSON key is absent it falls back to an empty title, an empty
 * url and an open type of 2. It parcels its three fields in the order title, url, urlOpenType, and
 * CREATOR reads them back in that same order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupButtonSetup(
    @Json(name = "title") val title: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "url_type_open") val urlOpenType: Int = 2
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupButtonSetup> = object : Parcelable.Creator<PopupButtonSetup> {
            // The !! calls rely on writeToParcel always having stored non-null strings.
            override fun createFromParcel(parcel: Parcel): PopupButtonSetup {
                return PopupButtonSetup(
                    title = parcel.readString()!!,
                    url = parcel.readString()!!,
                    urlOpenType = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PopupButtonSetup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel; changing one without the other misreads the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeInt(urlOpenType)
    }
}
