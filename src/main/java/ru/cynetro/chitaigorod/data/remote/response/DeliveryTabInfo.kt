/*
 * Holds a delivery tab's availability, tab type, featured markers and shipment options, and lets
 * Android pass it through a Parcel. Each nullable field is written as a presence flag (1 present,
 * 0 null) followed by its data, and the Creator reads the values back in exactly the same order,
 * so writeToParcel and createFromParcel must be changed together. Enum values travel by their
 * names and are restored with valueOf, while each shipment option uses Delivery's own parcel code.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Delivery

@JsonClass(generateAdapter = true)
data class DeliveryTabInfo(
    @Json(name = "available")
    var available: Boolean? = null,
    @Json(name = "delivery_tab")
    val type: DeliveryTabType? = null,
    @Json(name = "featured")
    val featured: List<Delivery.DeliveryFeatured>? = null,
    @Json(name = "shipment_types")
    val shipmentTypes: List<Delivery>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryTabInfo> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryTabInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryTabInfo {
            return DeliveryTabInfo(
                available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                type = if (parcel.readInt() == 0) null else DeliveryTabType.valueOf(parcel.readString()!!),
                featured = if (parcel.readInt() == 0) null else mutableListOf<Delivery.DeliveryFeatured>().apply {
                    repeat(parcel.readInt()) {
                        // valueOf throws IllegalArgumentException if the stored name no longer
                        // matches a constant, for example after an enum constant is renamed.
                        add(Delivery.DeliveryFeatured.valueOf(parcel.readString()!!))
                    }
                },
                shipmentTypes = if (parcel.readInt() == 0) null else mutableListOf<Delivery>().apply {
                    repeat(parcel.readInt()) {
                        add(Delivery.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DeliveryTabInfo?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The let block returns Unit, which is not null, so the elvis branch runs only when the
        // field itself is null.
        available?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        type?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        featured?.let {
            dest.writeInt(1)
            // The size is written before the elements so that repeat on the reading side knows how
            // many entries to read.
            dest.writeInt(it.size)
            it.forEach {
                dest.writeString(it.name)
            }
        } ?: dest.writeInt(0)
        shipmentTypes?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }
}
