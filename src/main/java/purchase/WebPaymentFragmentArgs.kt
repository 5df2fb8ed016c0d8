/*
 * Builds the web payment screen's arguments from a navigation Bundle, where paymentUrl is
 * required: a missing key or a null value throws IllegalArgumentException.
 */
package purchase

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebPaymentFragmentArgs(
    val paymentUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPaymentFragmentArgs {
            bundle.setClassLoader(WebPaymentFragmentArgs::class.java.classLoader)
            // The key is checked first so that an absent key and a key stored with a null value
            // give different error messages.
            if (!bundle.containsKey("paymentUrl")) {
                throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
            } else {
                val paymentUrl = bundle.getString("paymentUrl")
                    ?: throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.")
                return WebPaymentFragmentArgs(paymentUrl)
            }
        }
    }
}
