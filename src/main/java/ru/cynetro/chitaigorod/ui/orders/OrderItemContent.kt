/*
 * Renders one order card from an OrderItem and looks up the order's payment timer text by order
 * id. The card's pay, cloud-payment, SBP, schedule and order-click events are forwarded to the
 * handlers held in the constructor. The status click is tied to this row's whole OrderItem.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.runtime.Composable
import adapter.items.OrderItem
import app.orders.ui.orderCard
import ru.cynetro.chitaigorod.data.model.Order

internal class OrderItemContent(
    val paymentTimers: Map<Int, String>,
    val onPayButtonClick: (String, String) -> Unit,
    val onCloudPaymentButtonClick: (Order) -> Unit,
    val onOrderClick: (Int) -> Unit,
    val onScheduleExpand: (String) -> Unit,
    val onSbpPayButtonClick: (Int, Float, String) -> Unit,
    val isTablet: Boolean,
    val onStatusClick: (OrderItem) -> Unit
) {
    @Composable
    operator fun invoke(item: OrderItem) {
        renderOrder(item)
    }

    @Composable
    fun renderOrder(orderWrapped: OrderItem) {
        // Timers are keyed by order id; an order with no entry gets a null timer.
        val paymentTimer = paymentTimers[orderWrapped.order.id]

        // Most callbacks are wrapped in lambdas that forward their arguments unchanged, while
        // onOrderClick is passed directly. The status lambda always hands onStatusClick this row's
        // OrderItem.
        orderCard(
            order = orderWrapped,
            onPayButtonClick = { paymentUrl, paymentTypeName ->
                onPayButtonClick(paymentUrl, paymentTypeName)
            },
            onCloudPaymentButtonClick = { order ->
                onCloudPaymentButtonClick(order)
            },
            onOrderClick = onOrderClick,
            paymentTimer = paymentTimer,
            onScheduleExpand = { schedule ->
                onScheduleExpand(schedule)
            },
            onSbpPayButtonClick = { id, amount, paymentTypeName ->
                onSbpPayButtonClick(id, amount, paymentTypeName)
            },
            isTablet = isTablet,
            onStatusClick = {
                onStatusClick(orderWrapped)
            }
        )
    }
}
