/*
 * Lazy-list item passing the order's weight and item count to the fragment's renderer.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.OrderDetail

internal class TotalQuantityItem(
    private val fragment: OrderDetailFragment,
    private val detail: OrderDetail
) {
    @Composable
    fun LazyItemScope.Content() {
        // A null weight becomes 0. The count sums item quantities, stays null without items and
        // fails on a null quantity.
        OrderDetailFragment.renderItemsCountStatic(
            fragment = fragment,
            weight = detail.weight?.toInt() ?: 0,
            itemCount = detail.items?.sumOf { it.quantity!! }
        )
    }
}
