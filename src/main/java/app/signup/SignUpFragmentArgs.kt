/*
 * Navigation arguments for the sign-up screen, rebuilt from a Bundle by fromBundle. The two
 * required strings must be present and non-null, or fromBundle throws IllegalArgumentException.
 * The two optional values fall back to the same defaults the constructor declares.
 */
package app.signup

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
    val phoneNumber: String,
    val issueId: String,
    val shouldShowMain: Boolean = true,
    val deeplinkUrl: String? = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The class loader is set before any value is read, so unparcelling resolves classes
            // with this class's loader.
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            val phoneNumber: String
            // An absent key and a key stored with null are rejected with different messages.
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val issueId: String
            if (bundle.containsKey("issueId")) {
                issueId = bundle.getString("issueId")
                    ?: throw IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(
                phoneNumber = phoneNumber, issueId = issueId,
                shouldShowMain = if (bundle.containsKey("shouldShowMain")) bundle.getBoolean("shouldShowMain") else true,
                deeplinkUrl = if (bundle.containsKey("deeplinkUrl")) bundle.getString("deeplinkUrl") else ""
            )
        }
    }
}
