/*
 * Delegates the order date row to the fragment's renderPaymentDate, passing the order id and order
 * date taken from the given detail.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.OrderDetail

class OrderDateItem(
    private val fragment: OrderDetailFragment,
    private val detail: OrderDetail
) {

    @Composable
    fun LazyItemScope.Content() {
        fragment.renderPaymentDate(detail.id, detail.orderDate)
    }
}
