/*
 * Describes one product line of a reserve, built from JSON or from a parcel. Two instances count
 * as the same item when their ids match, and as having the same contents when their hash codes
 * match. The image getter prefers the cleaned image value and falls back to img.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.extensions.clean

@JsonClass(generateAdapter = true)
data class ReserveProduct(
    @Json(name = "author")
    val author: String?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "image")
    val _image: String? = null,
    @Json(name = "img")
    val _img: String? = null,
    @Json(name = "name")
    val title: String,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "total_sum")
    val totalSum: Double,
    @Json(name = "total_sum_wo_discount")
    val totalSumWoDiscount: Double,
    @Json(name = "weight")
    val weight: Int?
) : Parcelable, Similarable<ReserveProduct> {
    /**
     * Write order must match the argument order that createFromParcel reads; author and both image
     * strings may be null here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(author)
            writeInt(id)
            writeString(this@ReserveProduct._image)
            writeString(this@ReserveProduct._img)
            writeString(title)
            writeInt(quantity)
            writeDouble(totalSum)
            writeDouble(totalSumWoDiscount)
            // Presence flag followed by the value
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(weight)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun areContentsTheSame(other: ReserveProduct): Boolean {
        // The data-class hashCode is built from every constructor property, including _image and
        // _img, not only the fields shown on screen.
        return hashCode() == other.hashCode()
    }

    override fun areItemsTheSame(other: ReserveProduct): Boolean {
        return id == other.id
    }

    val image: String?
        get() = _image.clean() ?: _img

    companion object CREATOR :
        Parcelable.Creator<ReserveProduct> {
        override fun createFromParcel(parcel: Parcel): ReserveProduct {
            return ReserveProduct(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReserveProduct?> {
            return arrayOfNulls(size)
        }
    }
}
