package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.runtime.Composable
import adapter.items.OrderItem
import app.orders.ui.orderCard
import ru.cynetro.chitaigorod.data.model.Order

/**
 * Binds one order card to callbacks that are fixed when this object is built.
 */
internal class OrderItemContent(
    val statuses: Map<Int, String>,
    val onPayButtonClick: (String, String) -> Unit,
    val onCloudPaymentButtonClick: (Order) -> Unit,
    val onDropClick: (Int) -> Unit,
    val onScheduleExpand: (String) -> Unit,
    val onSbpPayButtonClick: (Int, Float, String) -> Unit,
    val isExpandedFlag: Boolean,
    val onStatusClick: (OrderItem) -> Unit
) {
    @Composable
    operator fun invoke(p1: OrderItem) {
        renderOrder(p1)
    }

    @Composable
    fun renderOrder(orderWrapped: OrderItem) {
        // Statuses are keyed by order id; an order with no entry gets a null status.
        val status = statuses[orderWrapped.order.id]

        orderCard(
            order = orderWrapped,
            onPayButtonClick = { paymentUrl, paymentTypeName ->
                onPayButtonClick(paymentUrl, paymentTypeName)
            },
            onCloudPaymentButtonClick = { order ->
                onCloudPaymentButtonClick(order)
            },
            onDropClick = onDropClick,
            status = status,
            onScheduleExpand = { schedule ->
                onScheduleExpand(schedule)
            },
            onSbpPayButtonClick = { id, amount, paymentTypeName ->
                onSbpPayButtonClick(id, amount, paymentTypeName)
            },
            isError = isExpandedFlag,
            onStatusClick = {
                onStatusClick(orderWrapped)
            }
        )
    }
}
