/*
 * Renders an order's payment block and wires its three pay actions. Content hands the order fields
 * and a timer string, built by the fragment from message, to the fragment's static renderer along
 * with one lambda per action. Each action first logs an "Оплатить" element event when the payment
 * type is known. It then opens the URL via onPayButtonClick, navigates to cloud payment, or starts
 * payment in the view model.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import Y.i1_2
import analytics2.AppAnalyticsManager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.data.model.OrderDetail

internal class PaymentSection(
    private val detail: OrderDetail,
    private val fragment: OrderDetailFragment,
    private val message: i1_2<String>,
    private val onPayButtonClick: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        OrderDetailFragment.renderPaymentSectionStatic(
            fragment = fragment,
            payWithUrl = { url -> payWithUrl(detail, onPayButtonClick, fragment, url) },
            payWithDelivery = { payWithDelivery(detail, fragment) },
            payWithDefault = { payWithDefault(detail, fragment) },
            payed = detail.payed,
            delayedPaymentInfo = detail.delayedPaymentInfo,
            payment = detail.payment,
            status = detail.status,
            timerString = OrderDetailFragment.getPaymentEndTimerStringStatic(message),
            onlineBankingPayment = detail.isOnlineBankingPayment(),
            sbpPayment = detail.isSbpPayment(),
            cloudPayment = detail.isCloudPayment()
        )
    }

    private fun payWithUrl(
        orderDetail: OrderDetail,
        onPayButtonClick: (String) -> Unit,
        fragment: OrderDetailFragment,
        url: String
    ) {
        orderDetail.payment?.paymentTypeId?.type?.let { payType ->
            fragment.appAnalyticsManager.trackElementEvent(
                "Оплатить",
                fragment.screenName,
                payType
            )
        }
        onPayButtonClick(url)
    }

    private fun payWithDelivery(orderDetail: OrderDetail, fragment: OrderDetailFragment) {
        // Does nothing unless id, amount and the payment deadline are all set; the non-null
        // assertions below rely on this check.
        if (orderDetail.id != null && orderDetail.amount != null && orderDetail.delayedPaymentInfo?.paymentTimeSec != null) {
            orderDetail.payment?.paymentTypeId?.type?.let { payType ->
                fragment.appAnalyticsManager.trackElementEvent(
                    "Оплатить",
                    fragment.screenName,
                    payType
                )
            }
            // The remaining time is the deadline minus the view model's current time; for example,
            // a deadline of 1000 and a current time of 940 give 60. A missing or unparsable amount
            // with delivery becomes 0f, and a null orderType falls back to the DEFAULT analytics
            // order type.
            val action = AppNavDirections.cloudPaymentAction(
                orderDetail.amountWithDeliveryPrice?.toFloatOrNull() ?: 0f,
                orderDetail.id!!.toLong(),
                orderDetail.delayedPaymentInfo!!.paymentTimeSec!! - fragment.getVM().getCurrentTimeSec(),
                orderDetail.orderType ?: AppAnalyticsManager.OrderType.DEFAULT.value
            )
            fragment.navigateSafely(action)
        }
    }

    private fun payWithDefault(orderDetail: OrderDetail, fragment: OrderDetailFragment) {
        orderDetail.payment?.paymentTypeId?.type?.let { payType ->
            fragment.appAnalyticsManager.trackElementEvent(
                "Оплатить",
                fragment.screenName,
                payType
            )
        }
        // The default flow has no field checks; payment start is left to the view model.
        fragment.getVM().startPayment(orderDetail)
    }
}
