/*
 * Models one reservation as read from JSON by Moshi and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order: amount,
 * address, id, item count and items, reserve date, schedule, status, storage date, user info, then
 * shop name. Products, status and user info use their own parcel code, and both dates go through
 * Serializable. Similarable lets list diffing match reserves by id and treat them as unchanged
 * only when every field is equal.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reserve(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "full_address")
    val fullAddress: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "items")
    val items: List<ReserveProduct>,
    @Json(name = "reserve_date")
    val reserveDate: DateTime?,
    @Json(name = "schedule")
    val schedule: String,
    @Json(name = "status")
    val status: ReserveStatus,
    @Json(name = "storage_date")
    val storageDate: DateTime?,
    @Json(name = "user_info")
    val userInfo: ReserveUserInfo,
    @Json(name = "shop_name")
    val shopName: String?
) : Parcelable, Similarable<Reserve> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reserve> = object : Parcelable.Creator<Reserve> {
            override fun createFromParcel(parcel: Parcel): Reserve {
                val amount = parcel.readDouble()
                // The !! holds for parcels from writeToParcel, which always writes the non-null
                // fullAddress at this position.
                val fullAddress = parcel.readString()!!
                val id = parcel.readInt()
                // Items are stored as a count followed by each product
                val itemCount = parcel.readInt()
                val items = ArrayList<ReserveProduct>(itemCount)
                var i = 0
                // Reads exactly the count written by writeToParcel, so a count of zero leaves the
                // list empty and no product bytes are read.
                while (i != itemCount) {
                    items.add(ReserveProduct.CREATOR.createFromParcel(parcel))
                    i++
                }
                // A null reserve date written with writeSerializable comes back as null here, so
                // the nullable cast is needed.
                val reserveDate = parcel.readSerializable() as DateTime?
                val schedule = parcel.readString()!!
                val status = ReserveStatus.CREATOR.createFromParcel(parcel)
                val storageDate = parcel.readSerializable() as DateTime?
                val userInfo = ReserveUserInfo.CREATOR.createFromParcel(parcel)
                // shopName is nullable, so unlike the other strings it is read without !!.
                val shopName = parcel.readString()
                return Reserve(amount, fullAddress, id, items, reserveDate, schedule, status, storageDate, userInfo, shopName)
            }

            override fun newArray(size: Int): Array<Reserve?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are in the parcel.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(fullAddress)
        dest.writeInt(id)
        // The count comes before the products so that reading knows when to stop; for example, two
        // items write 2 and then each product in list order.
        dest.writeInt(items.size)
        for (product in items) {
            product.writeToParcel(dest, flags)
        }
        dest.writeSerializable(reserveDate)
        dest.writeString(schedule)
        status.writeToParcel(dest, flags)
        dest.writeSerializable(storageDate)
        userInfo.writeToParcel(dest, flags)
        dest.writeString(shopName)
    }

    /**
     * Data class equality compares all ten properties, including the whole items list.
     */
    override fun areContentsTheSame(other: Reserve): Boolean = this == other
    /**
     * Identity rests on id alone, so a reserve whose status changes stays the same list entry.
     */
    override fun areItemsTheSame(other: Reserve): Boolean = id == other.id
}
