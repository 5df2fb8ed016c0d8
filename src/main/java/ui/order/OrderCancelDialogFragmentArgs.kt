/*
 * Navigation arguments for the order cancel dialog, holding one required order id read from a
 * Bundle.
 */
package ui.order

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderCancelDialogFragmentArgs(
    val orderId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderCancelDialogFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read.
            bundle.classLoader = OrderCancelDialogFragmentArgs::class.java.classLoader
            // The key is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass as an id.
            return if (bundle.containsKey("orderId")) {
                val orderId: Int = bundle.getInt("orderId")
                OrderCancelDialogFragmentArgs(orderId)
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
