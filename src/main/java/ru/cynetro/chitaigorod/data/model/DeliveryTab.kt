/*
 * A selectable delivery tab that wraps server tab info for lists and Parcels. Diffing identifies
 * tabs by type and compares their contents by data-class equality, which includes isSelected.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabInfo

@Parcelize
data class DeliveryTab(
    val deliveryTabInfo: DeliveryTabInfo,
    var isSelected: Boolean = false
) : Parcelable, Similarable<DeliveryTab> {

    /**
     * This property sits outside the constructor, so equals ignores it. It is also skipped when
     * parceling, so it is lost after a parcel round-trip.
     */
    @IgnoredOnParcel
    var selectedDelivery: Delivery? = null
    val deliveries: List<Delivery>
        get() = deliveryTabInfo.shipmentTypes.orEmpty()

    override fun areContentsTheSame(other: DeliveryTab): Boolean = this == other

    override fun areItemsTheSame(other: DeliveryTab): Boolean {
        return deliveryTabInfo.type == other.deliveryTabInfo.type
    }

    companion object {
        val EMPTY = DeliveryTab(DeliveryTabInfo())
    }
}
