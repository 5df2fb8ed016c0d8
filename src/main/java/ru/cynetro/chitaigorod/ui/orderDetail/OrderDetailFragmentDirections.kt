package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * The order detail screen's actions in the navigation graph: a product of the order, and the
 * cancel dialog for the order.
 */
class OrderDetailFragmentDirections private constructor() {

    private data class Action(override val actionId: Int, val args: Map<String, Any>) : NavDirections {
        override val arguments
            get() = bundleOf(*args.toList().toTypedArray())
    }

    companion object {
        fun actionOrderDetailToProduct(productId: Int): NavDirections =
            Action(R.id.action_order_detail_fragment_to_product_fragment, mapOf("id" to productId))

        fun actionOrderDetailToCancelOrder(orderId: Int): NavDirections =
            Action(R.id.action_order_detail_fragment_to_order_cancel_dialog_fragment, mapOf("orderId" to orderId))
    }
}
