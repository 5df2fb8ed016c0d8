/*
 * Holds the arguments of a list-values filter screen and rebuilds them from a Bundle. All three
 * keys are required: the two strings must also be non-null, while isSearchEnabled only needs to be
 * present. Keys are checked in declaration order, and the first failure throws
 * IllegalArgumentException, so later keys are not inspected.
 */
package catalog.section

import androidx.navigation.NavArgs
import android.os.Bundle

data class CatalogSectionListValuesFilterFragmentArgs(
    val filtersSuffix: String,
    val filterId: String,
    val isSearchEnabled: Boolean
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogSectionListValuesFilterFragmentArgs {
            // Set before reading so bundle values resolve via this class's loader.
            bundle.classLoader = CatalogSectionListValuesFilterFragmentArgs::class.java.classLoader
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
                // A filterId stored as null fails here even though containsKey returned true.
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            val __isSearchEnabled : Boolean
            if (bundle.containsKey("isSearchEnabled")) {
                // Presence is required because getBoolean would otherwise silently yield false for
                // a missing key.
                __isSearchEnabled = bundle.getBoolean("isSearchEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
            }
            return CatalogSectionListValuesFilterFragmentArgs(__filtersSuffix, __filterId, __isSearchEnabled)
        }
    }
}
