/*
 * Navigation arguments for the reserves list, read from a Bundle, with isFromDeeplink defaulting
 * to false.
 */
package app.reserves.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReservesListFragmentArgs(
    val isFromDeeplink: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReservesListFragmentArgs {
            bundle.setClassLoader(ReservesListFragmentArgs::class.java.classLoader)
            // A missing key returns the default-constructed args, so isFromDeeplink stays false.
            if (!bundle.containsKey("isFromDeeplink")) {
                return ReservesListFragmentArgs()
            }

            return ReservesListFragmentArgs(bundle.getBoolean("isFromDeeplink"))
        }
    }
}
