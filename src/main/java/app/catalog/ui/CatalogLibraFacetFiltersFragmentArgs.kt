/*
 * Rebuilds the required filtersSuffix argument from a Bundle. An absent key or a null value throws
 * IllegalArgumentException, so the returned object always holds a non-null string.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogLibraFacetFiltersFragmentArgs(
    val filtersSuffix: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogLibraFacetFiltersFragmentArgs {
            bundle.setClassLoader(CatalogLibraFacetFiltersFragmentArgs::class.java.classLoader)
            val __filtersSuffix : String?
            if (bundle.containsKey("filtersSuffix")) {
                __filtersSuffix = bundle.getString("filtersSuffix")
                if (__filtersSuffix == null) {
                    throw IllegalArgumentException("Argument \"filtersSuffix\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default exists here, unlike in CatalogFragmentArgs. A navigation call that
                // omits this key fails at read time instead of producing an empty suffix.
                throw IllegalArgumentException("Required argument \"filtersSuffix\" is missing and does not have an android:defaultValue")
            }
            return CatalogLibraFacetFiltersFragmentArgs(__filtersSuffix)
        }
    }
}
