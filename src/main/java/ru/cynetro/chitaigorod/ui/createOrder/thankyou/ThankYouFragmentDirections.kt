/*
 * Builds the navigation action from the thank-you screen to order detail. It packs the order id
 * and the optional referrer name into a Bundle under the keys "order_id" and
 * "refererFragmentName", and the destination must read the same keys.
 */
package ru.cynetro.chitaigorod.ui.createOrder.thankyou

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ThankYouFragmentDirections {

    private data class ActionThankYouFragmentToOrderDetailFragment(private val orderId: Int, private val refererFragmentName: String?) : NavDirections {
        override val actionId: Int = R.id.action_thankYouFragment_to_orderDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("order_id", orderId)
                result.putString("refererFragmentName", refererFragmentName)
                return result
            }
    }

    companion object {
        fun toOrderDetail(orderId: Int, refererFragmentName: String?): NavDirections = ActionThankYouFragmentToOrderDetailFragment(orderId, refererFragmentName)
    }
}
