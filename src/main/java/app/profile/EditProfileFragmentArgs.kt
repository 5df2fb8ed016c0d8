/*
 * Rebuilds the edit-profile navigation arguments from a Bundle, where only the isFromDeeplink flag
 * is read.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
    val isFromDeeplink: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __isFromDeeplink: Boolean
            // A missing key yields false, the same as the constructor default, so an empty Bundle
            // gives default arguments.
            if (bundle.containsKey("isFromDeeplink")) {
                __isFromDeeplink = bundle.getBoolean("isFromDeeplink")
            } else {
                __isFromDeeplink = false
            }
            return EditProfileFragmentArgs(__isFromDeeplink)
        }
    }
}
