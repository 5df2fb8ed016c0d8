/*
 * Rebuilds the thank-you screen's navigation arguments from a Bundle, one key at a time.
 * fromBundle throws IllegalArgumentException at the first required key it cannot find, and fills
 * optional keys with fixed defaults. Whoever writes the Bundle must use exactly these key strings
 * and value types.
 */
package app.thankyou.args

import androidx.navigation.NavArgs

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import ru.cynetro.chitaigorod.data.model.FlocktoryBanner

/**
 * Each property is read from the Bundle key of the same name. Only flocktoryBanner and
 * paymentTypeName may be null, and both keys must still be present.
 */
data class ThankYouFragmentArgs(
        val orderId: Long,
        val deliveryDate: Long,
        val flocktoryBanner: FlocktoryBanner?,
        val webPaymentUrl: String,
        val paymentTypeName: String?,
        val isBookAsGift: Boolean,
        val isPreorder: Boolean,
        val showDeliveryDate: Boolean,
        val totalAmount: Float,
        val timeLeftToPaySeconds: Int,
        val isSbpPayment: Boolean,
        val isCloudPayment: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThankYouFragmentArgs {
            // This is set before the first read, because reading unparcels the contents and app
            // classes such as FlocktoryBanner must be found through this class loader.
            bundle.classLoader = ThankYouFragmentArgs::class.java.classLoader
            val orderId: Long
            // Presence is tested with containsKey because getLong returns 0 for a missing key, and
            // that could not be told apart from a real zero id.
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val deliveryDate: Long
            if (bundle.containsKey("deliveryDate")) {
                deliveryDate = bundle.getLong("deliveryDate")
            } else {
                throw IllegalArgumentException("Required argument \"deliveryDate\" is missing and does not have an android:defaultValue")
            }
            // From here through isCloudPayment, a missing key falls back to a default instead of
            // throwing: false for the flags, and 0 for the amount and the seconds.
            val isPreorder: Boolean
            if (bundle.containsKey("isPreorder")) {
                isPreorder = bundle.getBoolean("isPreorder")
            } else {
                isPreorder = false
            }
            val showDeliveryDate: Boolean
            if (bundle.containsKey("showDeliveryDate")) {
                showDeliveryDate = bundle.getBoolean("showDeliveryDate")
            } else {
                // Unlike the other flags, showDeliveryDate defaults to true, so an absent key
                // still shows the date.
                showDeliveryDate = true
            }
            val totalAmount: Float
            if (bundle.containsKey("totalAmount")) {
                totalAmount = bundle.getFloat("totalAmount")
            } else {
                totalAmount = 0.0f
            }
            val timeLeftToPaySeconds: Int
            if (bundle.containsKey("timeLeftToPaySeconds")) {
                timeLeftToPaySeconds = bundle.getInt("timeLeftToPaySeconds")
            } else {
                timeLeftToPaySeconds = 0
            }
            val isSbpPayment: Boolean
            if (bundle.containsKey("isSbpPayment")) {
                isSbpPayment = bundle.getBoolean("isSbpPayment")
            } else {
                isSbpPayment = false
            }
            val isCloudPayment: Boolean
            if (bundle.containsKey("isCloudPayment")) {
                isCloudPayment = bundle.getBoolean("isCloudPayment")
            } else {
                isCloudPayment = false
            }
            val flocktoryBanner: FlocktoryBanner?
            if (bundle.containsKey("flocktoryBanner")) {
                // The check tests the FlocktoryBanner class itself, not the stored value, so it
                // gives the same answer on every call. The exception branch fires only if the
                // model implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(FlocktoryBanner::class.java) || Serializable::class.java.isAssignableFrom(FlocktoryBanner::class.java)) {
                    // A key holding null passes the containsKey test and yields a null banner. A
                    // value of another type fails this cast with ClassCastException.
                    flocktoryBanner = bundle.get("flocktoryBanner") as FlocktoryBanner?
                } else {
                    throw UnsupportedOperationException(FlocktoryBanner::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flocktoryBanner\" is missing and does not have an android:defaultValue")
            }
            val webPaymentUrl: String
            if (bundle.containsKey("webPaymentUrl")) {
                // A key that is present but mapped to null is rejected, because webPaymentUrl is
                // non-null. paymentTypeName below accepts null.
                webPaymentUrl = bundle.getString("webPaymentUrl") ?: throw IllegalArgumentException("Argument \"webPaymentUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"webPaymentUrl\" is missing and does not have an android:defaultValue")
            }
            val paymentTypeName: String?
            if (bundle.containsKey("paymentTypeName")) {
                paymentTypeName = bundle.getString("paymentTypeName")
            } else {
                throw IllegalArgumentException("Required argument \"paymentTypeName\" is missing and does not have an android:defaultValue")
            }
            val isBookAsGift: Boolean
            if (bundle.containsKey("isBookAsGift")) {
                isBookAsGift = bundle.getBoolean("isBookAsGift")
            } else {
                throw IllegalArgumentException("Required argument \"isBookAsGift\" is missing and does not have an android:defaultValue")
            }
            // The constructor order differs from the read order, so the arguments here are passed
            // by position to match the declared property list.
            return ThankYouFragmentArgs(orderId, deliveryDate, flocktoryBanner, webPaymentUrl, paymentTypeName, isBookAsGift, isPreorder, showDeliveryDate, totalAmount, timeLeftToPaySeconds, isSbpPayment, isCloudPayment)
        }
    }
}
