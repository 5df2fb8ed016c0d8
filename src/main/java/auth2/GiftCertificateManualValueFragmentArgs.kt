/*
 * Rebuilds the required certificate value argument for the manual-value screen from a Bundle. When
 * the key is absent, fromBundle throws IllegalArgumentException instead of using a default.
 */
package auth2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCertificateManualValueFragmentArgs(
    val certificateValue: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCertificateManualValueFragmentArgs {
            bundle.setClassLoader(GiftCertificateManualValueFragmentArgs::class.java.classLoader)
            val __certificateValue : Int
            if (bundle.containsKey("certificateValue")) {
                // getInt returns 0 for a missing key, so the containsKey check above is what makes
                // the argument required.
                __certificateValue = bundle.getInt("certificateValue")
            } else {
                throw IllegalArgumentException("Required argument \"certificateValue\" is missing and does not have an android:defaultValue")
            }
            return GiftCertificateManualValueFragmentArgs(__certificateValue)
        }
    }
}
