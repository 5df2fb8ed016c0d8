package app.orders.ui

import adapter.items.OrderItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal

/** Below this many seconds left the order can no longer be paid from the list. */
private const val MIN_PAYMENT_TIME_SEC = 30

/**
 * One order in the orders list: number and date, status (a tap opens the status roadmap), sum,
 * the pickup point's hours (a tap opens them) and, for an order waiting for a payment that can
 * still be made, the pay button of its payment type with the time left ([paymentTimer], null
 * without a timer). A tap on the card opens the order. [isTablet] changes nothing in the card.
 */
@Composable
fun orderCard(
    order: OrderItem,
    onPayButtonClick: (String, String) -> Unit,
    onCloudPaymentButtonClick: (Order) -> Unit,
    onOrderClick: (Int) -> Unit,
    paymentTimer: String?,
    onScheduleExpand: (String) -> Unit,
    onSbpPayButtonClick: (Int, Float, String) -> Unit,
    isTablet: Boolean,
    onStatusClick: () -> Unit,
) {
    val item = order.order
    val paymentInfo = item.delayedPaymentInfo
    val paymentTypeName = item.payment?.paymentTypeId?.type ?: ""
    // As in the horizontal orders list: waiting for payment, enough time left and a usable method.
    val canPay = item.status?.code == OrderStatusCodeInternal.WAIT_PAYMENT && paymentInfo != null &&
        (paymentInfo.paymentTimeSec ?: 0) > MIN_PAYMENT_TIME_SEC &&
        (item.isOnlineBankingPayment() || item.isSbpPayment() || item.isCloudPayment())
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { item.id?.let(onOrderClick) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.orders_order_number, item.id ?: 0) +
                    (item.orderDate?.let { " " + stringResource(R.string.orders_order_date, it.dayMonthLiteralString) } ?: ""),
                color = BaseChGTheme.colorScheme.base1000,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.status?.title.orEmpty(),
                modifier = Modifier.clickable(onClick = onStatusClick),
                color = BaseChGTheme.colorScheme.brandBlue500,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = item.amount.formatPrice(), color = BaseChGTheme.colorScheme.base1000)
            item.workingTime?.takeIf { it.isNotEmpty() }?.let { schedule ->
                Text(
                    text = stringResource(R.string.order_schedule_title),
                    modifier = Modifier.clickable { onScheduleExpand(schedule) },
                    color = BaseChGTheme.colorScheme.brandBlue500,
                )
            }
            if (canPay) {
                paymentTimer?.let { Text(text = it, color = BaseChGTheme.colorScheme.base500) }
                Spacer(modifier = Modifier.height(8.dp))
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        when {
                            item.isOnlineBankingPayment() -> onPayButtonClick(paymentInfo?.paymentUrl.orEmpty(), paymentTypeName)
                            item.isCloudPayment() -> onCloudPaymentButtonClick(item)
                            else -> onSbpPayButtonClick(item.id ?: 0, item.amount ?: 0f, paymentTypeName)
                        }
                    },
                ) {
                    Text(
                        text = stringResource(
                            if (item.isSbpPayment()) R.string.orders_pay_sbp_button else R.string.orders_pay_button
                        )
                    )
                }
            }
        }
    }
}
