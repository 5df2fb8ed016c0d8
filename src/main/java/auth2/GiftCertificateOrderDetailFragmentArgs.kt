/*
 * Rebuilds the required order id for the order detail screen from a Bundle. When the key is
 * absent, fromBundle throws IllegalArgumentException instead of using a default.
 */
package auth2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCertificateOrderDetailFragmentArgs(
    val orderId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCertificateOrderDetailFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(GiftCertificateOrderDetailFragmentArgs::class.java.classLoader)
            val __orderId : Int
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getInt("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return GiftCertificateOrderDetailFragmentArgs(__orderId)
        }
    }
}
