/*
 * Carries one catalog path entry, a string id and a name, which Moshi reads from JSON and Android
 * passes between components as a Parcel; writeToParcel and CREATOR must keep the same field order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogPathData(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CatalogPathData> {
            // Reads the fields in the order they were written, id then name, and fails here if
            // either string comes back null.
            override fun createFromParcel(parcel: Parcel) = CatalogPathData(
                parcel.readString()!!,
                parcel.readString()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<CatalogPathData>(size)
        }
    }
}
