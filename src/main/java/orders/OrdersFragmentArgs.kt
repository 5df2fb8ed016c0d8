/*
 * Navigation arguments for the orders screen, rebuilt from a Bundle; a missing isFromDeeplink key
 * yields false, the same as the constructor default.
 */
package orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrdersFragmentArgs(
    val isFromDeeplink: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersFragmentArgs {
            // Sets the class loader before reading, so bundled values unparcel with this app's
            // classes.
            bundle.classLoader = OrdersFragmentArgs::class.java.classLoader
            val __isFromDeeplink: Boolean
            if (bundle.containsKey("isFromDeeplink")) {
                __isFromDeeplink = bundle.getBoolean("isFromDeeplink")
            } else {
                __isFromDeeplink = false
            }
            return OrdersFragmentArgs(__isFromDeeplink)
        }
    }
}
