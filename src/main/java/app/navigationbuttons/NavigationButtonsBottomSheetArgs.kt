/*
 * Typed navigation arguments for the navigation-buttons bottom sheet, carrying the index of the
 * dashboard block to show. fromBundle rebuilds them from a Bundle. Equality, hashing and toString
 * all depend on that single index.
 */
package app.navigationbuttons

import android.os.Bundle
import androidx.navigation.NavArgs

class NavigationButtonsBottomSheetArgs(
    val dashboardBlockIndex: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationButtonsBottomSheetArgs {
            // Set before any read, so the Bundle unparcels with this class's loader.
            bundle.classLoader = NavigationButtonsBottomSheetArgs::class.java.classLoader
            // containsKey is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real index 0.
            val dashboardBlockIndex: Int = if (bundle.containsKey("dashboardBlockIndex")) {
                bundle.getInt("dashboardBlockIndex")
            } else {
                throw IllegalArgumentException("Required argument \"dashboardBlockIndex\" is missing and does not have an android:defaultValue")
            }
            return NavigationButtonsBottomSheetArgs(dashboardBlockIndex)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationButtonsBottomSheetArgs) {
            return false
        }
        if (this.dashboardBlockIndex != other.dashboardBlockIndex) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = dashboardBlockIndex.hashCode()
        return result
    }

    override fun toString(): String =
        "NavigationButtonsBottomSheetArgs(dashboardBlockIndex=$dashboardBlockIndex)"
}
