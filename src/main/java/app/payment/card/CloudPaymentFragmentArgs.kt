/*
 * Reads the four required payment-screen arguments out of a navigation Bundle and packs them into
 * an immutable value object. The companion's fromBundle checks each key in turn, reads it with its
 * typed getter, and throws IllegalArgumentException at the first missing key, so no partly filled
 * instance is ever built. Callers pass in the fragment's arguments Bundle.
 */
package app.payment.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CloudPaymentFragmentArgs(
    val totalAmount: Float,
    val orderId: Long,
    val orderTypeForAnalytics: String,
    val timeLeftToPaySeconds: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloudPaymentFragmentArgs {
            // The class loader is set before any read, so any values unparcelled from the Bundle
            // are resolved with this class's loader.
            bundle.setClassLoader(CloudPaymentFragmentArgs::class.java.classLoader)
            val __totalAmount : Float
            // The containsKey guard is needed because getFloat returns 0 for an absent key, which
            // would otherwise pass silently as a zero total.
            if (bundle.containsKey("totalAmount")) {
                __totalAmount = bundle.getFloat("totalAmount")
            } else {
                throw IllegalArgumentException("Required argument \"totalAmount\" is missing and does not have an android:defaultValue")
            }
            val __orderId : Long
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __orderTypeForAnalytics : String?
            if (bundle.containsKey("orderTypeForAnalytics")) {
                __orderTypeForAnalytics = bundle.getString("orderTypeForAnalytics")
                // A key that is present but holds null is rejected with its own message, which
                // keeps the property non-null.
                if (__orderTypeForAnalytics == null) {
                    throw IllegalArgumentException("Argument \"orderTypeForAnalytics\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderTypeForAnalytics\" is missing and does not have an android:defaultValue")
            }
            val __timeLeftToPaySeconds : Int
            if (bundle.containsKey("timeLeftToPaySeconds")) {
                __timeLeftToPaySeconds = bundle.getInt("timeLeftToPaySeconds")
            } else {
                throw IllegalArgumentException("Required argument \"timeLeftToPaySeconds\" is missing and does not have an android:defaultValue")
            }
            return CloudPaymentFragmentArgs(totalAmount =
                __totalAmount,orderId =
                __orderId,orderTypeForAnalytics =
                __orderTypeForAnalytics,timeLeftToPaySeconds =
                __timeLeftToPaySeconds
            )
        }
    }
}
