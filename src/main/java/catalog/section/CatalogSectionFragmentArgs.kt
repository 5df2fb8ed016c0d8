/*
 * Holds the navigation arguments of a catalog section screen and rebuilds them from a Bundle,
 * checking each key in turn. categoryId and categoryName must be present, while addedFilters falls
 * back to an empty string when its key is absent.
 */
package catalog.section

import androidx.navigation.NavArgs
import android.os.Bundle

data class CatalogSectionFragmentArgs(
    val categoryId: Int,
    val categoryName: String,
    val addedFilters: String
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogSectionFragmentArgs {
            // Set before any read so that values in the bundle resolve against this class's
            // loader.
            bundle.classLoader = CatalogSectionFragmentArgs::class.java.classLoader
            val __categoryId : Int
            if (bundle.containsKey("categoryId")) {
                // getInt never yields null, so only key presence is checked; a stored 0 is
                // accepted as is.
                __categoryId = bundle.getInt("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
                // A key present with a null value is rejected separately from a missing key.
                if (__categoryName == null) {
                    throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            val __addedFilters : String?
            if (bundle.containsKey("addedFilters")) {
                __addedFilters = bundle.getString("addedFilters")
                if (__addedFilters == null) {
                    throw IllegalArgumentException("Argument \"addedFilters\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only an absent key defaults here; a key holding null still throws above.
                __addedFilters = ""
            }
            return CatalogSectionFragmentArgs(__categoryId, __categoryName, __addedFilters)
        }
    }
}
