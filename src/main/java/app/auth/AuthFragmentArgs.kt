/*
 * Holds the auth screen's navigation arguments and rebuilds them from a Bundle, using the same
 * defaults as the constructor (shouldShowMain true, empty deeplinkUrl) for any key that is absent.
 */
package app.auth

import androidx.navigation.NavArgs
import android.os.Bundle

data class AuthFragmentArgs(
    val shouldShowMain: Boolean = true,
    val deeplinkUrl: String? = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            val shouldShowMain = if (bundle.containsKey("shouldShowMain")) bundle.getBoolean("shouldShowMain") else true
            // A key that is present but holds null gives null here, which is why deeplinkUrl is
            // nullable despite its empty-string default.
            val deeplinkUrl = if (bundle.containsKey("deeplinkUrl")) bundle.getString("deeplinkUrl") else ""
            return AuthFragmentArgs(shouldShowMain = shouldShowMain, deeplinkUrl = deeplinkUrl)
        }
    }
}
