/*
 * Builds the splash screen's navigation arguments from a Bundle, using false when the
 * skipAnimation key is absent.
 */
package splash

import android.os.Bundle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val skipAnimation: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            // The class loader is set before the bundle is read, so its values are unparcelled
            // with this class's loader.
            bundle.classLoader = SplashFragmentArgs::class.java.classLoader
            val __skipAnimation : Boolean
            if (bundle.containsKey("skipAnimation")) {
                __skipAnimation = bundle.getBoolean("skipAnimation")
            } else {
                __skipAnimation = false
            }
            return SplashFragmentArgs(__skipAnimation)
        }
    }
}
