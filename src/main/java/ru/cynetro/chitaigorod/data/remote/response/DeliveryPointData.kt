/*
 * Describes delivery point availability and is read from JSON with Moshi, and it can also be
 * stored in an Android Parcel. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order. Booleans travel as 0/1 ints and strings are written directly. Each
 * nullable field is preceded by a presence flag, 1 when a value follows and 0 when it is null.
 * Adding or reordering a constructor property requires matching changes in both methods.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.extensions.empty
import kotlinx.parcelize.parcelableCreator
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo

@JsonClass(generateAdapter = true)
data class DeliveryPointData(
    // Отображается точка доставки
    @Json(name = "available")
    val available: Boolean = false,
    // Список всех пвз
    @Json(name = "info")
    var info: List<DeliveryPointInfo>?,
    // Название пвз
    @Json(name = "name")
    val name: String = String.empty(),
    @Json(name = "total_pickpoints")
    val totalPickpoints: Int?,
    @Json(name = "recommend")
    val recommend: DeliveryRecommend?,
    @Json(name = "is_error_for_city")
    val isErrorForCity: Boolean = false,
    @Json(name = "price_title")
    val priceTitle: String = String.empty(),
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (available) 1 else 0)
        // A null list writes a single 0. Otherwise the output is 1, the count, then each item's
        // own parcel data; for example, two points give 1, 2, item, item.
        info?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (i in it) {
                i.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // name and priceTitle are non-null and default to an empty string, which createFromParcel
        // relies on when it applies !! to readString.
        dest.writeString(name)
        totalPickpoints?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        recommend?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isErrorForCity) 1 else 0)
        dest.writeString(priceTitle)
    }

    class Creator : Parcelable.Creator<DeliveryPointData> {

        override fun createFromParcel(parcel: Parcel): DeliveryPointData {
            return DeliveryPointData(
                parcel.readInt() != 0,
                when(parcel.readInt()){
                    0 -> null
                    else -> {
                        // The count written before the items sizes the list, and each item is then
                        // read by DeliveryPointInfo's own creator, in the order it was written.
                        val size = parcel.readInt()
                        val movies = ArrayList<DeliveryPointInfo>(size)
                        for (i in 0 until size) {
                            val item = DeliveryPointInfo.CREATOR.createFromParcel(parcel)
                            movies.add(item)
                        }
                        movies
                    }
                },
                parcel.readString()!!,
                when(parcel.readInt()){
                    0 -> null
                    else -> parcel.readInt()
                },
                when(parcel.readInt()){
                    0 -> null
                    else -> parcelableCreator<DeliveryRecommend>().createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryPointData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPointData> = Creator()
    }
}
