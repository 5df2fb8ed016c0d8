/*
 * Rebuilds the cart screen's navigation arguments from a Bundle. fromBundle reads only the
 * showBackButton flag. It returns false when the key is missing, which matches the constructor
 * default.
 */
package app.cart2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CartFragmentArgs(
    val showBackButton: Boolean = false
) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            val showBackButton : Boolean
            if (bundle.containsKey("showBackButton")) {
                showBackButton = bundle.getBoolean("showBackButton")
            } else {
                showBackButton = false
            }
            return CartFragmentArgs(showBackButton)
        }
    }
}
