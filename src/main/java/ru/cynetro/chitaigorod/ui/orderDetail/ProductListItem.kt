/*
 * Renders one product row of an order per lazy-list index, followed by 16 dp spacing, forwarding
 * row clicks to onRowClick.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.items.OrderProductItem
import ru.cynetro.chitaigorod.data.model.OrderProduct

class ProductListItem(
    private val products: List<OrderProduct>,
    private val onRowClick: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val product = products[index]
        // The adapter is remembered keyed on onRowClick, so recompositions reuse the same instance
        // until the callback changes.
        val rowClickCallback = remember(onRowClick) { IntCallbackAdapter(onRowClick) }
        OrderProductItem(product = product, onRowClick = rowClickCallback)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
