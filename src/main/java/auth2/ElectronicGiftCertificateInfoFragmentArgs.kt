/*
 * Rebuilds the info screen's single Boolean navigation argument from a Bundle. The argument is
 * required, so fromBundle throws IllegalArgumentException when the key is absent.
 */
package auth2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ElectronicGiftCertificateInfoFragmentArgs(
    val isBuyButtonShown: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElectronicGiftCertificateInfoFragmentArgs {
            bundle.setClassLoader(ElectronicGiftCertificateInfoFragmentArgs::class.java.classLoader)
            val __isBuyButtonShown : Boolean
            if (bundle.containsKey("isBuyButtonShown")) {
                // containsKey is checked first because getBoolean returns false for a missing key,
                // and that could not be told apart from an explicit false.
                __isBuyButtonShown = bundle.getBoolean("isBuyButtonShown")
            } else {
                throw IllegalArgumentException("Required argument \"isBuyButtonShown\" is missing and does not have an android:defaultValue")
            }
            return ElectronicGiftCertificateInfoFragmentArgs(__isBuyButtonShown)
        }
    }
}
