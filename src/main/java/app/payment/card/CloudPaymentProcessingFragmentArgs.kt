/*
 * Rebuilds the arguments for the card-processing step from a navigation Bundle: an order id, a
 * CardToPayParams object and an analytics order type. fromBundle reads the keys in that order and
 * throws at the first one that is missing or null, so a returned instance always holds all three
 * values. The class loader is set first because CardToPayParams is read back as a custom object
 * rather than a primitive.
 */
package app.payment.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ru.cynetro.chitaigorod.ui.cloudPayment.CardToPayParams
import java.io.Serializable

data class CloudPaymentProcessingFragmentArgs(
    val orderId: Long,
    val cardParams: CardToPayParams,
    val orderTypeForAnalytics: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloudPaymentProcessingFragmentArgs {
            bundle.setClassLoader(CloudPaymentProcessingFragmentArgs::class.java.classLoader)
            val __orderId : Long
            if (bundle.containsKey("orderId")) {
                // getLong would yield 0 for an absent key, and the containsKey guard turns that
                // case into an error instead.
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __cardParams : CardToPayParams?
            if (bundle.containsKey("cardParams")) {
                // This check looks only at the CardToPayParams class, so its result never changes
                // between calls: either every call takes the cast branch or every call throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CardToPayParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardToPayParams::class.java)) {
                    // The untyped get with a nullable cast accepts a Parcelable or a Serializable
                    // stored under the key, and a value of any other type makes the cast throw
                    // ClassCastException.
                    __cardParams = bundle.get("cardParams") as CardToPayParams?
                } else {
                    throw UnsupportedOperationException(CardToPayParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key mapped to null is reported separately from a missing key.
                if (__cardParams == null) {
                    throw IllegalArgumentException(
                            "Argument \"cardParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardParams\" is missing and does not have an android:defaultValue")
            }
            val __orderTypeForAnalytics : String?
            if (bundle.containsKey("orderTypeForAnalytics")) {
                __orderTypeForAnalytics = bundle.getString("orderTypeForAnalytics")
                if (__orderTypeForAnalytics == null) {
                    throw IllegalArgumentException("Argument \"orderTypeForAnalytics\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderTypeForAnalytics\" is missing and does not have an android:defaultValue")
            }
            return CloudPaymentProcessingFragmentArgs(orderId =
                __orderId,cardParams =
                __cardParams,orderTypeForAnalytics =
                __orderTypeForAnalytics
            )
        }
    }
}
