/*
 * Rebuilds three required arguments, two strings and a boolean, from a Bundle in declaration
 * order. The first missing or null argument stops parsing with IllegalArgumentException, so later
 * keys are not checked.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogListValuesFilterFragmentArgs(
    val filtersSuffix: String,
    val filterId: String,
    val isSearchEnabled: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogListValuesFilterFragmentArgs {
            bundle.setClassLoader(CatalogListValuesFilterFragmentArgs::class.java.classLoader)
            val __filtersSuffix : String?
            if (bundle.containsKey("filtersSuffix")) {
                __filtersSuffix = bundle.getString("filtersSuffix")
                if (__filtersSuffix == null) {
                    throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
            }
            val __filterId : String?
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            val __isSearchEnabled : Boolean
            // A Boolean has no null state, and getBoolean returns false for an absent key.
            // Presence is therefore checked with containsKey first, which keeps a passed false
            // distinct from a missing argument.
            if (bundle.containsKey("isSearchEnabled")) {
                __isSearchEnabled = bundle.getBoolean("isSearchEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
            }
            // Example: filtersSuffix="a" and filterId="b" with isSearchEnabled absent throws at
            // the boolean check, even though both strings were valid.
            return CatalogListValuesFilterFragmentArgs(__filtersSuffix, __filterId, __isSearchEnabled)
        }
    }
}
