/*
 * Binds one order card: order number, status with a tinted indicator, date, icon, and an item
 * click that reports the order id. An order that waits for payment, has more than 30 seconds left
 * and has a usable method shows payment buttons instead of the icon. If less than an hour remains,
 * a PaymentCountdown rewrites the details text every ten seconds and restores the plain view when
 * it ends. Other orders get the details text from bindDetails, with the buttons hidden.
 */
package orders2

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.extensions.ColorResolver
import app.extensions.setOnClick
import app.ui.binding.CardActionsBinding
import app.ui.common.ContainerViewHolder
import coroutines.OrderStatusDrawableProvider
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal
import java.util.concurrent.TimeUnit

class OrderViewHolder(
    itemView: View,
    backgroundColor: Int,
    private val orderImageFactory: OrderStatusDrawableProvider,
    private val onOrderItemClickListener: (Int) -> Unit,
    private val onOrderPaymentClickListener: (Order) -> Unit,
    private val onOrderCloudPaymentClickListener: (Order) -> Unit,
    private val onSbpPaymentClickListener: (Order) -> Unit
) : ContainerViewHolder(itemView) {

    /**
     * Holds the running countdown so the next bind can cancel it; it is null when no countdown
     * runs.
     */
    private var countDownTimer: PaymentCountdown? = null
    private val binding = CardActionsBinding.bind(itemView)

    init {
        // backgroundColor is a color resource id, resolved once per holder rather than on each
        // bind.
        binding.cardContainer.setCardBackgroundColor(ColorResolver.resolve(resources, backgroundColor))
    }

    fun bindOrder(order: Order, isSbpEnabled: Boolean) = with(binding) {
        // Cancel first because holders are reused. Otherwise the old timer would keep writing the
        // previous order's time into textThree and later reset this card.
        countDownTimer?.cancel()
        countDownTimer = null

        // Order number
        textTwo.text = resources.getString(R.string.orders_order_number, order.id ?: 0)

        // Status
        textFour.text = order.status?.title ?: ""

        // Order date
        textOne.text = order.orderDate?.let {
            resources.getString(R.string.orders_order_date, order.orderDate.dayMonthLiteralString)
        } ?: ""

        bindStatusIndicator(order)

        iconView.setImageDrawable(
            orderImageFactory.getOrderStatusDrawable(
                resources,
                order
            )
        )

        itemView.setOnClick {
            onOrderItemClickListener(order.id!!)
        }

        // Payment
        if (order.status?.code == OrderStatusCodeInternal.WAIT_PAYMENT) {
            // Set only when a countdown starts. If it stays false, the card falls back to the
            // plain details view below.
            var bindedPayment = false

            // Example: a paymentTimeSec of 30 fails the strict greater-than check and 31 passes.
            // Online banking also needs a non-empty paymentUrl, while SBP and cloud payment need
            // none.
            order.delayedPaymentInfo?.let { paymentInfo ->
                // Enough time is left and the payment method can still be used
                val isPaymentActual = (paymentInfo.paymentTimeSec ?: 0) > MIN_PAYMENT_TIME_SEC &&
                    ((order.isOnlineBankingPayment() && !paymentInfo.paymentUrl.isNullOrEmpty()) ||
                        order.isSbpPayment() || order.isCloudPayment())
                if (isPaymentActual) {
                    iconView.isVisible = false
                    // SBP-only orders hide this button and use secondButton instead.
                    firstButton.isVisible = order.isOnlineBankingPayment() || order.isCloudPayment()
                    // The listener checks the method again at click time: online banking goes to
                    // one callback and cloud payment to another.
                    firstButton.setOnClickListener {
                        if (order.isOnlineBankingPayment()) {
                            onOrderPaymentClickListener(order)
                        } else if (order.isCloudPayment()) {
                            onOrderCloudPaymentClickListener(order)
                        }
                    }

                    // secondButton is shown only for SBP orders, and only when the caller enables
                    // SBP.
                    if (isSbpEnabled) {
                        secondButton.isVisible = order.isSbpPayment()
                        secondButton.setOnClickListener {
                            onSbpPaymentClickListener(order)
                        }
                    }

                    ((paymentInfo.paymentTimeSec ?: 0) * 1000L).let {
                        // Example: 1200 s becomes 1,200,000 ms, which is below 3,600,000, so a
                        // countdown starts. With 3600 s or more no countdown starts, and the
                        // fallback below hides the buttons that were just shown.
                        if (it < ONE_HOUR_MS) {
                            PaymentCountdown(order, it).apply {
                                countDownTimer = this
                                start()
                            }
                            bindedPayment = true
                        }
                    }
                }
            }

            if (!bindedPayment) {
                bindDetails(order)
                firstButton.isVisible = false
                secondButton.isVisible = false
                iconView.isVisible = true
            }
        } else {
            bindDetails(order)
            firstButton.isVisible = false
            secondButton.isVisible = false
            iconView.isVisible = true
        }
    }

    private fun bindStatusIndicator(order: Order) {
        // Without a status, neither the indicator nor the divider color is changed.
        val statusModel = order.status ?: return
        val indicatorColor = ColorResolver.resolve(
            resources,
            statusModel.makeIndicatorColorFromCode()
        )

        // If the drawable is null, the compound drawable is cleared, but the divider still gets
        // the color.
        val indicator = ResourcesCompat.getDrawable(resources, R.drawable.ic_brightness_1, null)?.apply {
            DrawableCompat.setTint(this, indicatorColor)
        }
        binding.textFour.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        binding.divider.setBackgroundColor(indicatorColor)
    }

    private fun bindDetails(order: Order) {
        val builder = SpannableStringBuilder()

        // Delivered orders show a bold storage-date line. Other orders show the delivery date
        // unless they have a preorder; preorders show neither line.
        if (order.status?.code == OrderStatusCodeInternal.DELIVERED) {
            order.storageDate?.let { storageDate ->
                val start = builder.length

                val value = resources.getString(
                    R.string.orders_order_storage_date,
                    storageDate.dayMonthYearNumericalString
                )

                builder.append(value)
                // The span runs from the line's start to the current end, so the newline appended
                // after it stays unbolded.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append('\n')
            }
        } else if (order.hasPreorder != true) {
            order.deliveryDate?.let { deliveryDate ->
                val value = resources.getString(
                    R.string.orders_order_delivery_date,
                    deliveryDate.dayMonthLiteralString
                )

                builder.append(value).append('\n')
            }
        }

        // A missing count or amount becomes 0. The amount is truncated toward zero, so 1499.9
        // shows as 1499.
        val itemsCount = order.productsCount ?: 0
        builder.append(
            resources.getQuantityString(
                R.plurals.orders_order_details,
                itemsCount,
                itemsCount,
                order.amount?.toInt() ?: 0
            )
        )

        binding.textThree?.let {
            it.text = builder
        }
    }

    /**
     * Counts down from millisDuration in ten-second ticks. onFinish restores the same view as the
     * non-payment branch of bindOrder.
     */
    inner class PaymentCountdown(private val order: Order, private val millisDuration: Long) :
        CountDownTimer(millisDuration, COUNTDOWN_TICK_MS) {

        override fun onFinish() {
            bindDetails(order)
            binding.firstButton.isVisible = false
            binding.secondButton.isVisible = false
            binding.iconView.isVisible = true
        }

        override fun onTick(millisUntilFinished: Long) {
            binding.textThree?.let {
                // outstandingDescription serves as the format pattern, filled with the whole
                // minutes left. For example, 1,195,000 ms left gives 19.
                it.text = java.lang.String.format(
                    order.delayedPaymentInfo?.outstandingDescription ?: "",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            }
        }
    }

    companion object {
        private const val MIN_PAYMENT_TIME_SEC = 30
        /**
         * 3,600,000 ms; payment windows at or above this get no countdown.
         */
        private const val ONE_HOUR_MS = 1000 * 60 * 60
        private const val COUNTDOWN_TICK_MS = 1000L * 10
    }
}
