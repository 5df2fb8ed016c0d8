/*
 * Opens the payment screen for an order with delayed payment, using its payment URL.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import navigation.AppDirections
import ru.cynetro.chitaigorod.data.model.Order

internal class DelayedPaymentOpenHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onDelayedPaymentOrder(order: Order) {
        val paymentUrl = order.delayedPaymentInfo?.paymentUrl
        // If the order has no delayed-payment info or no URL, the call does nothing.
        if (paymentUrl != null) {
            fragment.navigate(AppDirections.actionGlobalToPayment(paymentUrl))
        }
    }
}
