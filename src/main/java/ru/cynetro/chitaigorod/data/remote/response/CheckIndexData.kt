/*
 * Wraps an optional CheckIndexResult so that Moshi can read it from JSON and Android can pass it
 * through a Parcel.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.chitaigorod.data.model.CheckIndexResult

@JsonClass(generateAdapter = true)
data class CheckIndexData(
    @Json(name = "result") val result: CheckIndexResult?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag records presence: 1 followed by the result's own fields, or just 0
        // for null.
        if (result != null) {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckIndexData> {
            override fun createFromParcel(parcel: Parcel) = CheckIndexData(
                if (parcel.readInt() != 0) parcelableCreator<CheckIndexResult>().createFromParcel(parcel) else null,
            )
            override fun newArray(size: Int) = arrayOfNulls<CheckIndexData>(size)
        }
    }
}
