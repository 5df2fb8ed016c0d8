/*
 * Navigation arguments for the order detail screen, parsed from a Bundle where only order_id is
 * required and the other values fall back to defaults.
 */
package ui.order

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: Int,
    val refererFragmentName: String?,
    val isSbpPayment: Boolean,
    val isPreorder: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
            // The required key is order_id, unlike the camelCase names used for the optional keys.
            return if (bundle.containsKey("order_id")) {
                val orderId: Int = bundle.getInt("order_id")
                // A missing key yields the literal string "null", not a null reference, while a
                // present key can still give null from getString.
                val refererFragmentName =
                    if (bundle.containsKey("refererFragmentName")) bundle.getString("refererFragmentName") else "null"
                // Both boolean flags default to false when their key is absent.
                val paymentResultSbp =
                    if (bundle.containsKey("isSbpPayment")) bundle.getBoolean("isSbpPayment") else false
                val isPreorder =
                    if (bundle.containsKey("isPreorder")) bundle.getBoolean("isPreorder") else false
                OrderDetailFragmentArgs(orderId, refererFragmentName, paymentResultSbp, isPreorder)
            } else {
                throw IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
