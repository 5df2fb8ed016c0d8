/*
 * Draws a horizontally scrolling row of order cards, each showing the order number, creation date,
 * status label, and either a delivery-and-products summary or a payment countdown. For a card
 * still waiting on a delayed payment, a CountDownTimer writes the remaining seconds into
 * remembered state each second, and orderInfo reads that state to pick between the countdown and
 * the summary. When the payment window is already gone or runs out, the card reports the order id
 * through hideCanceledOrder. Clicks are passed out through callbacks, and pay clicks go to the one
 * that matches the payment kind. The timer starts only from a DisposableEffect and is cancelled
 * when that effect leaves composition.
 */
package app.dashboard.banners

import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.bold
import app.payment.PayButton
import app.sbp.SbpPayButton
import app.status.OrderStatusLabel
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg002Weight3
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight32
import adapter.items.OrderItem
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal

@Composable
fun showOrders(
    orders: List<Order>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onOrderStatusClick: (OrderItem) -> Unit,
    onOrderPaymentClickListener: (Order) -> Unit,
    onOrderCloudPaymentClickListener: (order: Order) -> Unit,
    onSbpPaymentClickListener: (order: Order) -> Unit,
    onOrderClickListener: (orderId: Int) -> Unit,
    hideCanceledOrder: (orderId: Int) -> Unit,
) {
    // Each card fills the row's full width, so one card fills the viewport at a time, with 16dp
    // side insets and 8dp gaps between cards.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys must be unique within the row and keep each card's remembered timer state tied to
        // its order; an order without an id is its own key.
        items(orders, key = { order -> order.id ?: order }) { order ->
            Box(
                modifier = Modifier
                    .fillParentMaxWidth()
                    .height(126.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(order.status?.makeIndicatorColorFromCodeComposable() ?: Color.Transparent)
                    .clickable {
                        // A card whose order has no id ignores clicks.
                        order.id?.let {
                            onOrderClickListener(it)
                        }
                    }
                    .padding(start = 4.dp),
            ) {
                // The outer Box is filled with the status colour and padded 4dp at the start, and
                // this column paints over the rest, so the status shows as a 4dp stripe on the
                // left edge. A null status leaves the stripe transparent.
                Column(
                    modifier = Modifier
                        .background(BaseChGTheme.colorScheme.bgElevatedBase)
                        .padding(start = 12.dp, end = 8.dp),
                ) {
                    // A plain local rather than remembered state. The onFinish and
                    // DisposableEffect lambdas share it through closure within one composition.
                    var orderTimer: CountDownTimer? = null
                    // Starts at 0, so orderInfo shows the summary text until the first tick
                    // arrives.
                    var secondsLeft by remember { mutableLongStateOf(0) }
                    // Flipped to false only in onFinish. After that, the pay branch below and the
                    // countdown text in orderInfo are no longer shown.
                    var timerActive by remember { mutableStateOf(true) }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row {
                        // An order with no id is shown as number 0.
                        Text(
                            text = stringResource(
                                R.string.orders_main_screen_number_formatter,
                                order.id ?: 0,
                            ),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // A missing order date is passed to the formatter as an empty string.
                        Text(
                            text = stringResource(
                                R.string.order_history_fragment_order_info_created_title_formatter,
                                order.orderDate?.dayMonthLiteralString ?: "",
                            ),
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = defaultTypography.textStyle13Line18SpacingNeg002Weight3(),
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.Bottom) {
                        Column(modifier = Modifier.weight(1f)) {
                            order.status?.let {
                                // The third argument is false only for cancelled statuses. A click
                                // wraps the order and its status into an OrderItem.
                                OrderStatusLabel(
                                    it.title,
                                    it.makeIndicatorColorFromCodeComposable(),
                                    !it.isCancelled(),
                                    onClick = {
                                        onOrderStatusClick(OrderItem(order, order.status))
                                    },
                                )
                            }
                            // This weighted spacer pushes the order info to the bottom of the left
                            // column.
                            Spacer(modifier = Modifier.weight(1f))
                            orderInfo(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 12.dp),
                                order = order,
                                showTimer = timerActive,
                                secondsLeft = secondsLeft,
                            )
                        }

                        Column {
                            // The arrow icon appears only outside this branch. A WAIT_PAYMENT
                            // order with no delayed-payment info, or with a window of 30 s or
                            // less, leaves this column empty.
                            if (order.status?.code == OrderStatusCodeInternal.WAIT_PAYMENT && timerActive) {
                                val delayedPaymentInfo = order.delayedPaymentInfo
                                if (delayedPaymentInfo != null) {
                                    // A missing payment time counts as 0, which fails the
                                    // 30-second check below. Nothing is shown and no timer is set
                                    // up.
                                    val paymentTimeSec = delayedPaymentInfo.paymentTimeSec ?: 0
                                    // Online banking needs a non-empty payment URL, while SBP and
                                    // cloud payments need only the time check. For example,
                                    // paymentTimeSec = 20 shows no button and starts no countdown,
                                    // whatever the payment kind.
                                    if (paymentTimeSec > 30 && ((order.isOnlineBankingPayment() && !delayedPaymentInfo.paymentUrl.isNullOrEmpty()) || order.isSbpPayment() || order.isCloudPayment())) {
                                        // Checked in this order. An order that reports more than
                                        // one payment kind gets the online-banking button.
                                        if (order.isOnlineBankingPayment()) {
                                            PayButton(
                                                Modifier.padding(bottom = 12.dp),
                                                { onOrderPaymentClickListener(order) },
                                                R.string.orders_pay_button,
                                                PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                                            )
                                        } else if (order.isCloudPayment()) {
                                            PayButton(
                                                Modifier.padding(bottom = 12.dp),
                                                { onOrderCloudPaymentClickListener(order) },
                                                R.string.orders_pay_button,
                                                PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                                            )
                                        } else if (order.isSbpPayment()) {
                                            // Only the SBP button takes the enabled flag. The
                                            // other two buttons are always clickable.
                                            SbpPayButton(Modifier.padding(bottom = 12.dp), enabled) {
                                                onSbpPaymentClickListener(order)
                                            }
                                        }
                                        // The time to the payment deadline in milliseconds. With
                                        // no paymentTimeEnd, the two clock reads nearly cancel
                                        // out, which gives about 0 or less and leads to the hide
                                        // branch. Because the value is rebuilt from the deadline
                                        // each time, a recreated timer counts from the real
                                        // remaining time.
                                        val timeLeft =
                                            (delayedPaymentInfo.paymentTimeEnd?.time ?: System.currentTimeMillis()) - System.currentTimeMillis()
                                        if (timeLeft > 0) {
                                            // Counts down the payment window and hides the order once it runs out.
                                            orderTimer = object : CountDownTimer(timeLeft, 1000) {
                                                // The timer is built with a 1000 ms interval, so
                                                // this runs about once per second.
                                                override fun onTick(millisUntilFinished: Long) {
                                                    // Truncates toward zero. For example, 59,999 ms
                                                    // gives 59 seconds, which orderInfo then shows in
                                                    // the seconds form.
                                                    secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                                }

                                                override fun onFinish() {
                                                    // Without an id, finishing changes nothing, so
                                                    // timerActive stays true and the last secondsLeft
                                                    // value stays on screen.
                                                    order.id?.let { orderId ->
                                                        orderTimer?.cancel()
                                                        orderTimer = null
                                                        // Setting this to false drops the pay branch on the
                                                        // next recomposition. The DisposableEffect leaves
                                                        // composition with it, and its onDispose cancels the
                                                        // timer.
                                                        timerActive = false
                                                        secondsLeft = 0
                                                        // Runs after the local state is cleared, so the card
                                                        // already shows its non-timer layout whatever the
                                                        // caller does with the id.
                                                        hideCanceledOrder(orderId)
                                                    }
                                                }
                                            }
                                            // The constant key means the effect runs once each
                                            // time this branch enters composition, not on every
                                            // recomposition. It starts the timer built in that
                                            // first pass, and disposal happens when the branch or
                                            // the card leaves composition, for example when the
                                            // card scrolls out of the row.
                                            DisposableEffect(key1 = "key") {
                                                orderTimer?.start()
                                                onDispose {
                                                    orderTimer?.cancel()
                                                }
                                            }
                                        } else {
                                            // The deadline has already passed when the card is
                                            // composed. The order is reported straight away,
                                            // during composition, and no timer is created.
                                            order.id?.let {
                                                hideCanceledOrder(it)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The fallback for cards not awaiting a timed payment. Its empty
                                // description gives it no spoken label.
                                Icon(
                                    modifier = Modifier,
                                    painter = painterResource(id = R.drawable.ic_arrow_right_24),
                                    contentDescription = "",
                                    tint = BaseChGTheme.colorScheme.brandBlue200,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Picks one of two texts for the bottom of the card: a countdown while a payment timer is ticking,
 * or otherwise a summary of the order's dates, product count and amount.
 */
@Composable
private fun orderInfo(modifier: Modifier = Modifier, order: Order,
                      showTimer: Boolean, secondsLeft: Long
) {
    // Both conditions are needed. secondsLeft stays 0 before the first tick, and showTimer turns
    // false once the window closes.
    if (showTimer && secondsLeft > 0) {
        Material3Text(
            text = if (secondsLeft > 60) {
                stringResource(
                    id = R.string.order_history_fragment_order_info_delayed_payment_minute_left,
                    TimeUnit.SECONDS.toMinutes(secondsLeft),
                )
            } else {
                stringResource(
                    id = R.string.order_history_fragment_order_info_delayed_payment_secs_left,
                    secondsLeft
                )
            },
            modifier = modifier,
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
        )
    } else {
        Text(
            text = SpannableStringBuilder().apply {
                // A null status falls into the else branch, like any code other than DELIVERED.
                when (order.status?.code) {
                    OrderStatusCodeInternal.DELIVERED -> {
                        // For a delivered order, a line break comes first, then the storage expiry
                        // date, then a trailing newline. With no storage date, only the product
                        // line is added.
                        order.storageDate?.let {
                            bold {
                                appendLine()
                                append(
                                    stringResource(
                                        id = R.string.order_history_fragment_order_info_expires_at_date_formatter,
                                        it.dayMonthYearNumericalString,
                                    ),
                                )
                            }
                            append('\n')
                        }
                    }
                    else -> {
                        // A null hasPreorder counts as "no preorder", so the delivery date is
                        // shown. Only an explicit true hides it.
                        if (order.hasPreorder != true) {
                            order.deliveryDate?.let {
                                append(
                                    stringResource(
                                        id = R.string.order_history_fragment_order_info_delivery_date_formatter,
                                        it.dayMonthLiteralString,
                                    ),
                                ).append('\n')
                            }
                        }
                    }
                }
                // A missing count becomes 0 and still picks a plural form. The amount keeps only
                // its whole part through toInt, so 1499.9 is shown as 1499.
                val productsCount = order.productsCount ?: 0
                append(
                    pluralStringResource(
                        id = R.plurals.order_history_fragment_order_info_products_count_formatter,
                        count = productsCount,
                        productsCount,
                        order.amount?.toInt() ?: 0,
                    ),
                )
            }.toString(),
            modifier = modifier,
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle13Line18SpacingNeg008Weight4(),
        )
    }
}
