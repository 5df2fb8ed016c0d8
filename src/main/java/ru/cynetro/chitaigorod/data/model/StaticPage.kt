/*
 * Holds a page title and text that Moshi reads from JSON and Android can pass through a Parcel.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticPage(
        @Json(name = "title")
        val title: String?,

        @Json(name = "text")
        val text: String?
) : Parcelable {

    /**
     * Writes title then text; createFromParcel reads in the same order, so changing the order on
     * one side swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so Android's Parcel code can find the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StaticPage> {
            override fun createFromParcel(parcel: Parcel): StaticPage {
                return StaticPage(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<StaticPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
