/*
 * Lazy-list item that forwards the order's money totals unchanged to the fragment's static amounts
 * renderer: the undiscounted sum, discounts, bonuses, delivery price, final amount with delivery
 * and certificate payment.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.OrderDetail

internal class TotalsItem(
    private val detail: OrderDetail,
    private val fragment: OrderDetailFragment
) {
    @Composable
    fun LazyItemScope.Content() {
        OrderDetailFragment.renderAmountsStatic(
            fragment = fragment,
            totalSum = detail.totalSumWoDiscount,
            discountSum = detail.totalDiscountSum,
            bonusSum = detail.totalBonusSum,
            deliveryPrice = detail.deliveryPrice,
            amount = detail.amountWithDeliveryPrice,
            certificatePaid = detail.certificatePaid
        )
    }
}
