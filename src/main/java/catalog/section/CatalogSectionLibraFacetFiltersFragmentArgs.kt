/*
 * Holds the arguments of the facet filters screen and rebuilds them from a Bundle. Both
 * filtersSuffix and categoryId are required and neither has a fallback, so any missing key throws
 * IllegalArgumentException.
 */
package catalog.section

import androidx.navigation.NavArgs
import android.os.Bundle

data class CatalogSectionLibraFacetFiltersFragmentArgs(
    val filtersSuffix: String,
    val categoryId: Int
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogSectionLibraFacetFiltersFragmentArgs {
            // Set first so values read below resolve with this class's loader.
            bundle.classLoader = CatalogSectionLibraFacetFiltersFragmentArgs::class.java.classLoader
            val __filtersSuffix : String?
            if (bundle.containsKey("filtersSuffix")) {
                __filtersSuffix = bundle.getString("filtersSuffix")
                // Checks run in declaration order, so a bundle lacking both keys fails on
                // filtersSuffix.
                if (__filtersSuffix == null) {
                    throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                // A stored 0 counts as present; only an absent key fails.
                __categoryId = bundle.getInt("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return CatalogSectionLibraFacetFiltersFragmentArgs(__filtersSuffix, __categoryId)
        }
    }
}
