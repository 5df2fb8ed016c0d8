/*
 * Rebuilds the certificate-ready screen's four required arguments from a Bundle, reading them in
 * constructor order. A missing key throws an IllegalArgumentException that names it. The two
 * strings must also be non-null, because getString returns null for a key stored with a null
 * value.
 */
package auth2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCertificateReadyFragmentArgs(
    val totalSum: Int,
    val isMultipleCertificates: Boolean,
    val link: String,
    val email: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftCertificateReadyFragmentArgs {
            bundle.setClassLoader(GiftCertificateReadyFragmentArgs::class.java.classLoader)
            val __totalSum : Int
            // The checks run in the order totalSum, isMultipleCertificates, link, email. When
            // several keys are missing, the message names only the first of them.
            if (bundle.containsKey("totalSum")) {
                __totalSum = bundle.getInt("totalSum")
            } else {
                throw IllegalArgumentException("Required argument \"totalSum\" is missing and does not have an android:defaultValue")
            }
            val __isMultipleCertificates : Boolean
            if (bundle.containsKey("isMultipleCertificates")) {
                __isMultipleCertificates = bundle.getBoolean("isMultipleCertificates")
            } else {
                throw IllegalArgumentException("Required argument \"isMultipleCertificates\" is missing and does not have an android:defaultValue")
            }
            // The variable is declared nullable so the result of getString can be checked; after
            // the null check it smart-casts to the non-null constructor parameter.
            val __link : String?
            if (bundle.containsKey("link")) {
                __link = bundle.getString("link")
                // A key that is present but null is rejected with its own message, so it can be
                // told apart from a missing key.
                if (__link == null) {
                    throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return GiftCertificateReadyFragmentArgs(__totalSum, __isMultipleCertificates,
                    __link, __email)
        }
    }
}
