package orders

import adapter.items.OrderItem
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal
import ru.cynetro.chitaigorod.ui.orders.OrderStatusLabel

/**
 * Whether the roadmap shows the delivered step, plus the current status.
 */
data class StatusRoadmapBottomSheetState(
    val showDeliveredStatus: Boolean,
    val currentStatus: OrderStatusLabel
) {
    companion object {
        /**
         * The roadmap of a listed order: the pickup-point step only for orders not brought by a
         * courier, and the order's status code placed on the roadmap's steps (waiting for payment,
         * confirmed, cancelled or unknown stay on the first step).
         */
        fun from(item: OrderItem): StatusRoadmapBottomSheetState = StatusRoadmapBottomSheetState(
            showDeliveredStatus = !item.order.isCourierDelivery(),
            currentStatus = when (item.order.status?.code) {
                OrderStatusCodeInternal.COLLECTION -> OrderStatusLabel.OrderCollecting
                OrderStatusCodeInternal.COLLECTED -> OrderStatusLabel.Collected
                OrderStatusCodeInternal.DELIVERING -> OrderStatusLabel.InTransit
                OrderStatusCodeInternal.DELIVERED -> OrderStatusLabel.ReachedPickupPoint
                OrderStatusCodeInternal.COMPLETED -> OrderStatusLabel.Completed
                else -> OrderStatusLabel.New
            }
        )
    }
}
