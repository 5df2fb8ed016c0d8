/*
 * Delegates this row to the fragment's renderBackButton, passing the order id and the Int-taking
 * onClick callback unchanged.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.OrderDetail

class OrderIdItem(
    private val fragment: OrderDetailFragment,
    private val detail: OrderDetail,
    private val onClick: (Int) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        fragment.renderBackButton(detail.id, onClick)
    }
}
