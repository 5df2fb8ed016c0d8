/*
 * Holds a shipment choice for an order request, mapped to JSON through its @Json names and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must use
 * the same field order: comment, id, a presence flag with pointId, then type.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class
OrderShipment(
    @Json(name = "comment") val comment: String,
    @Json(name = "id") val id: Int,
    @Json(name = "point_id") val pointId: Int?,
    @Json(name = "type") val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(comment)
        writeInt(id)
        // An int flag precedes pointId because Parcel has no nullable int: 0 means null, and 1
        // means a value follows.
        if (pointId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pointId)
        }
        writeString(type)
    }

    class Creator : Parcelable.Creator<OrderShipment> {
        override fun createFromParcel(parcel: Parcel): OrderShipment {
            // Fields are read in write order, and a null string in the parcel makes !! throw
            // NullPointerException.
            return OrderShipment(
                comment = parcel.readString()!!,
                id = parcel.readInt(),
                pointId = if(parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderShipment?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShipment> = Creator()
    }
}
