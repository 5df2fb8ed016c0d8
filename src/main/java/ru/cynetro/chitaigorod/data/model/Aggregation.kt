/*
 * Holds an aggregation of a title, a type and string values. It is read from JSON, passed through
 * Parcels and compared by full equality when lists are diffed.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aggregation(
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "values") val values: List<String>?
) : Parcelable, Similarable<Aggregation> {

    /**
     * Fields are written as title, type, then values, and CREATOR must read them back in exactly
     * this order or they shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        dest.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Identity is whole-value equality, so any changed field makes the item count as a different
     * one.
     */
    override fun areItemsTheSame(other: Aggregation): Boolean {
        return this == other
    }

    override fun areContentsTheSame(other: Aggregation): Boolean {
        return this == other
    }

    companion object {
        const val END_CAP = "END_CUP"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Aggregation> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Aggregation(readString(), readString(), createStringArrayList())
            }

            override fun newArray(size: Int) = arrayOfNulls<Aggregation>(size)
        }

        /**
         * A marker aggregation, recognised by type END_CAP, that carries an empty value list.
         */
        val PRODUCT_AGGREGATION_END_CUP: Aggregation = Aggregation("Товары", END_CAP, emptyList())
    }
}
