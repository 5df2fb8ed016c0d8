package orders

import ru.cynetro.chitaigorod.ui.orders.OrderStatusLabel

/**
 * Whether the roadmap shows the delivered step, plus the current status.
 */
data class StatusRoadmapBottomSheetState(
    val showDeliveredStatus: Boolean,
    val currentStatus: OrderStatusLabel
)
