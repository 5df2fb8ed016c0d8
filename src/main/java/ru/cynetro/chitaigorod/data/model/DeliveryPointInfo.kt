/*
 * Holds one delivery service offer read from JSON: date, price, logo, pick-up points and a
 * featured marker. Moshi builds it, and it is passed between Android components as a Parcelable.
 * writeToParcel and the nested Creator must agree field by field on order and on the 0/1 null
 * flags written before optional values. A locally set featured value overrides the JSON one
 * without affecting equality, because data-class equals, which areContentsTheSame relies on,
 * covers only primary-constructor properties.
 */
package ru.cynetro.chitaigorod.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import delivery.DeliveryState.Content.CourierServiceDomain
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryFeatured
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DeliveryPointInfo(
    @Json(name = "delivery_date")
    val deliveryDate: DateTime?,
    @Json(name = "delivery_price")
    val deliveryPrice: Double?,
    @Json(name = "id")
    val deliveryId: Long,
    @Json(name = "logo")
    val logo: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "payment_description")
    val paymentDescription: String?,
    @Json(name = "pickpoints")
    val pickpoints: List<PickPoint>?,
    @Json(name = "featured")
    val _featured: DeliveryFeatured?,
    @Json(name = "sending_date")
    val sendingDate: String?
) : Parcelable, Similarable<DeliveryPointInfo> {

    /**
     * Left out of Moshi serialization and never written to the parcel, so a copy restored from a
     * parcel or from JSON starts with no bitmap.
     */
    @Transient
    var bitmap: Bitmap? = null

    /**
     * Declared outside the primary constructor, so it is neither parcelled nor compared by equals,
     * and a recreated object loses the local choice.
     */
    var localFeatured: DeliveryFeatured? = null

    // A locally assigned value takes precedence over the one from the server
    val featured: DeliveryFeatured?
        get() = localFeatured ?: _featured

    /**
     * Returns the JSON value even when a local override is set.
     */
    val privateFeatured: DeliveryFeatured? get() = _featured

    /**
     * A missing name becomes an empty string, the fifth argument is always false, and featured
     * includes any local override.
     */
    fun toCourierServiceDomain() = CourierServiceDomain(
        deliveryId,
        deliveryDate,
        deliveryPrice,
        name ?: "",
        false,
        logo,
        featured
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each optional value is preceded by an int flag, 0 for null and 1 for present. Creator reads
     * the fields back in exactly this order, so any change here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(deliveryDate)
        if (deliveryPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(deliveryPrice)
        }
        dest.writeLong(deliveryId)
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeString(paymentDescription)
        if (pickpoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count is written before the elements so the reader knows how many PickPoint
            // entries to rebuild.
            dest.writeInt(pickpoints.size)
            for (pickPoint in pickpoints) {
                pickPoint.writeToParcel(dest, flags)
            }
        }
        if (_featured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name, and Creator restores it with valueOf, which throws
            // if that name no longer exists.
            dest.writeString(_featured.name)
        }
        dest.writeString(sendingDate)
    }

    /**
     * Uses data-class equality, so bitmap and localFeatured are ignored; areItemsTheSame matches
     * rows by id alone.
     */
    override fun areContentsTheSame(other: DeliveryPointInfo): Boolean = this == other

    override fun areItemsTheSame(other: DeliveryPointInfo): Boolean = deliveryId == other.deliveryId

    class Creator : Parcelable.Creator<DeliveryPointInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryPointInfo {
            // The cast expects the parcel to hold a DateTime or null at this position.
            val deliveryDate = parcel.readSerializable() as DateTime?
            val deliveryPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            val deliveryId = parcel.readLong()
            val logo = parcel.readString()
            val name = parcel.readString()
            val paymentDescription = parcel.readString()
            val pickpoints: ArrayList<PickPoint>?
            if (parcel.readInt() == 0) {
                pickpoints = null
            } else {
                val size = parcel.readInt()
                pickpoints = ArrayList(size)
                var index = 0
                while (index != size) {
                    // Uses the creator that kotlinx.parcelize provides for PickPoint, matching the
                    // per-element writeToParcel calls on the writing side.
                    pickpoints.add(parcelableCreator<PickPoint>().createFromParcel(parcel))
                    index++
                }
            }
            val featured = if (parcel.readInt() == 0) null
            else DeliveryFeatured.valueOf(parcel.readString()!!)
            val sendingDate = parcel.readString()
            return DeliveryPointInfo(
                deliveryDate, deliveryPrice, deliveryId, logo, name, paymentDescription,
                pickpoints, featured, sendingDate
            )
        }

        override fun newArray(size: Int): Array<DeliveryPointInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPointInfo> = Creator()
    }
}
