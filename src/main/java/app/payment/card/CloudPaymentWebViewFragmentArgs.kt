/*
 * Extracts the single acvForm string that a web-view payment screen needs from a navigation
 * Bundle, and throws IllegalArgumentException when the key is absent or holds null.
 */
package app.payment.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CloudPaymentWebViewFragmentArgs(
    val acvForm: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloudPaymentWebViewFragmentArgs {
            bundle.setClassLoader(CloudPaymentWebViewFragmentArgs::class.java.classLoader)
            val __acvForm : String?
            if (bundle.containsKey("acvForm")) {
                __acvForm = bundle.getString("acvForm")
                // getString returns null both for a stored null and for a non-String value under
                // the key, so both cases end up here.
                if (__acvForm == null) {
                    throw IllegalArgumentException("Argument \"acvForm\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"acvForm\" is missing and does not have an android:defaultValue")
            }
            return CloudPaymentWebViewFragmentArgs(acvForm =
                __acvForm
            )
        }
    }
}
