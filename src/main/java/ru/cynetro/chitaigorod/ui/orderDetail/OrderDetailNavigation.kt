/*
 * Builds the directions the order detail screen uses to open the order cancel dialog and the
 * product screen. Each is a private NavDirections class that pairs a fixed action id with a Bundle
 * rebuilt on every read of arguments. Callers reach these classes only through the companion's
 * factory functions, and two directions compare equal when all their arguments match.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class OrderDetailNavigation {

    /**
     * Carries the order id under the key "orderId" for the cancel dialog destination.
     */
    private class OrderCancelDialogAction(
        private val orderId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_order_detail_fragment_to_order_cancel_dialog_fragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("orderId", orderId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderCancelDialogAction) return false

            return orderId == other.orderId
        }

        override fun hashCode(): Int {
            return orderId.hashCode()
        }

        override fun toString(): String {
            return "ActionOrderDetailFragmentToOrderCancelDialogFragment(orderId=$orderId)"
        }
    }

    /**
     * Defaults mirror those of toProductFragment, so an action built with no arguments has id 0,
     * null urlId and afContentList, and isInteractive true.
     */
    private class ProductNavAction(
        private val id: Int = 0,
        private val urlId: String? = null,
        private val isInteractive: Boolean = true,
        private val afContentList: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_order_detail_fragment_to_product_fragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("id", id)
                // Null strings are still put, so these keys are present in the Bundle with null
                // values.
                bundle.putString("urlId", urlId)
                bundle.putBoolean("isInteractive", isInteractive)
                bundle.putString("afContentList", afContentList)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductNavAction) return false

            if (id != other.id) return false
            if (urlId != other.urlId) return false
            if (isInteractive != other.isInteractive) return false
            if (afContentList != other.afContentList) return false

            return true
        }

        /**
         * For id 5, both strings null and isInteractive true: 5, then 5*31+0 = 155, then
         * 155*31+1231 = 6036, then 6036*31+0 = 187116.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (urlId?.hashCode() ?: 0)
            result = 31 * result + isInteractive.hashCode()
            result = 31 * result + (afContentList?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionOrderDetailFragmentToProductFragment(id=$id, urlId=$urlId, isInteractive=$isInteractive, afContentList=$afContentList)"
        }
    }

    companion object NavigationActions {
        fun toOrderCancelDialog(orderId: Int): NavDirections {
            return OrderCancelDialogAction(orderId)
        }

        fun toProductFragment(
            id: Int = 0,
            urlId: String? = null,
            isInteractive: Boolean = true,
            afContentList: String? = null
        ): NavDirections {
            return ProductNavAction(id, urlId, isInteractive, afContentList)
        }
    }
}
