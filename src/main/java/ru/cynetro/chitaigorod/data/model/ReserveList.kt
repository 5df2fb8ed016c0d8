/*
 * Holds one page of reserves together with the page count, read from JSON and passed between
 * Android components as a Parcelable.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveList(
    @Json(name = "items")
    val items: List<Reserve>,
    @Json(name = "total_pages")
    val totalPages: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The item count goes first so createFromParcel knows how many Reserve records to
            // read; for two items the parcel holds 2, both records, then totalPages.
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
            writeInt(totalPages)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<ReserveList> {
        override fun createFromParcel(parcel: Parcel): ReserveList {
            // Reads must mirror writeToParcel step for step, since a parcel carries no field
            // names.
            val itemsSize = parcel.readInt()
            val items = mutableListOf<Reserve>().apply {
                for (i in 0 until itemsSize) {
                    add(
                        Reserve.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            val totalPages = parcel.readInt()
            return ReserveList(items, totalPages)
        }

        override fun newArray(size: Int): Array<ReserveList?> {
            return arrayOfNulls(size)
        }

    }
}
