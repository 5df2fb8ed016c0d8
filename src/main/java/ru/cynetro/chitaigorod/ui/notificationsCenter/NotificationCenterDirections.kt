/*
 * Builds navigation directions out of the notification center. One action carries no arguments.
 * The other opens order detail with the order id and an optional referer name in its arguments
 * bundle. The class cannot be instantiated, so callers use the companion factories.
 */
package ru.cynetro.chitaigorod.ui.notificationsCenter

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class NotificationCenterDirections private constructor() {
    private data class ActionNotificationCenterToOrderDetailFragment(
        private val orderId: Int,
        private val refererFragmentName: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_notification_center_to_orderDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names the destination reads; a null referer
                // is stored as a null string entry.
                result.putInt("order_id", this.orderId)
                result.putString("refererFragmentName", this.refererFragmentName)
                return result
            }
    }

    companion object {
        fun actionWithoutArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_without_args)

        fun actionToOrderDetail(orderId: Int, refererFragmentName: String?): NavDirections =
            ActionNotificationCenterToOrderDetailFragment(orderId, refererFragmentName)
    }
}
