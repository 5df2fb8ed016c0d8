/*
 * Builds the navigation directions used to leave the profile screen. The companion factory returns
 * an argument-free ActionOnlyNavDirections for most targets. The product list target needs data,
 * so productListAction wraps its three values in the private ProductListAction. That class puts
 * them into a Bundle each time the navigation component reads its arguments.
 */
package ru.cynetro.chitaigorod.ui.profiletab

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * Navigation directions out of the profile screen; each maps to one fixed action id.
 */
class ProfileActions {

    companion object Factory {

        fun toAuth(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_screenAuth)

        fun toCoupons(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_profileCouponsListFragment)

        fun toOrders(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_profileOrderListFragment)

        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_profileSettingsMainFragment)

        fun toReserves(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_ownerInShopReserveFragment)

        /**
         * The three values are stored as given and only read when the arguments Bundle is
         * requested, so a caller that changes the array afterwards changes what is sent.
         */
        fun productListAction(productRequestArgs: Array<String>, screenToolbarName: String, requestType: Int): NavDirections = ProductListAction(productRequestArgs, screenToolbarName, requestType)

        fun toBookShelf(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_fragmentBookShelf)
    }

    /**
     * Hand-written NavDirections carrying a string array, a toolbar title and an integer request
     * type under fixed Bundle keys.
     */
    private class ProductListAction(
        private val productRequestArgs: Array<String>,
        private val screenToolbarName: String,
        private val requestType: Int,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_profileFragment_to_productListFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so edits to a returned Bundle are not kept.
                val result = Bundle()
                result.putInt("requestType", this.requestType)
                result.putStringArray("productRequestArgs", this.productRequestArgs)
                result.putString("screenToolbarName", this.screenToolbarName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileActions.ProductListAction) return false
            // The array is compared by reference, as in a data class
            if (productRequestArgs != other.productRequestArgs) return false
            if (this.screenToolbarName != other.screenToolbarName) return false
            return requestType == other.requestType
        }

        override fun hashCode(): Int {
            // Content hashing stays consistent with the reference check in equals, because one
            // array instance always gives one content hash; a requestType of 5 adds 5 in the last
            // step.
            var result = productRequestArgs.contentHashCode()
            result = 31 * result + screenToolbarName.hashCode()
            result = 31 * result + requestType.hashCode()
            return result
        }

        override fun toString(): String {
            // contentToString prints the array elements rather than its identity, for example "[a,
            // b]".
            return "ActionProfileFragmentToProductListFragment(productRequestArgs=" + productRequestArgs.contentToString() + ", screenToolbarName=" + screenToolbarName + ", requestType=" + requestType + ")"
        }
    }
}
