/*
 * Rebuilds the payment-type screen's navigation arguments from a Bundle. fromBundle sets the class
 * loader, then reads the one optional string.
 */
package auth2

import android.os.Bundle
import androidx.navigation.NavArgs

data class BuyGiftCertificatePaymentTypeFragmentArgs(
    val selectedPaymentType: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyGiftCertificatePaymentTypeFragmentArgs {
            bundle.setClassLoader(BuyGiftCertificatePaymentTypeFragmentArgs::class.java.classLoader)
            val __selectedPaymentType : String?
            if (bundle.containsKey("selectedPaymentType")) {
                __selectedPaymentType = bundle.getString("selectedPaymentType")
            } else {
                // A missing key is not an error here; the value falls back to null, the same as
                // the constructor default.
                __selectedPaymentType = null
            }
            return BuyGiftCertificatePaymentTypeFragmentArgs(__selectedPaymentType)
        }
    }
}
