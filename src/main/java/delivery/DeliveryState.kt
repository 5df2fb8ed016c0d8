/*
 * Sealed set of delivery-screen states: loading, empty, or content listing courier services with
 * two display settings.
 */
package delivery

import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Delivery

sealed class DeliveryState {

    object Loading : DeliveryState()

    class Content(
        val courierServices: List<CourierServiceDomain>,
        val shownOptionsMaxCount: Int?,
        val isShowAllVisible: Boolean
    ) : DeliveryState() {
        /**
         * One selectable courier service; as a data class it compares by every field, so entries
         * differing only in isSelected are unequal.
         */
        data class CourierServiceDomain(
            val id: Long,
            val deliveryDate: DateTime?,
            val deliveryPrice: Double?,
            val deliveryServiceName: String,
            val isSelected: Boolean,
            val logo: String?,
            val featured: Delivery.DeliveryFeatured? = null
        )
    }

    object Empty : DeliveryState()
}
