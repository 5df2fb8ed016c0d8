/*
 * Delegates the status row to the fragment's renderStatus with the given status and the detail's
 * preorder flag. A null hasPreorder is treated as false.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.model.OrderStatus

class OrderStatusItem(
    private val fragment: OrderDetailFragment,
    private val status: OrderStatus,
    private val detail: OrderDetail
) {

    @Composable
    fun LazyItemScope.Content() {
        fragment.renderStatus(status, detail.hasPreorder ?: false)
    }
}
