package preorder

import android.os.Bundle
import androidx.navigation.NavArgs

/** The preorder cart screen's arguments (main graph's cartPreorderHostFragment). */
data class CartArgs(
    val productId: Int,
    val isFromProduct: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartArgs {
            bundle.setClassLoader(CartArgs::class.java.classLoader)
            if (!bundle.containsKey("productId")) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("isFromProduct")) {
                throw IllegalArgumentException("Required argument \"isFromProduct\" is missing and does not have an android:defaultValue")
            }
            return CartArgs(bundle.getInt("productId"), bundle.getBoolean("isFromProduct"))
        }
    }
}
