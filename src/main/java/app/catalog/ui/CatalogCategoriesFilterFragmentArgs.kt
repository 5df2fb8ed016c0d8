/*
 * Rebuilds the single required filterId navigation argument from a Bundle, rejecting a missing key
 * or a null value with IllegalArgumentException instead of substituting a default.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogCategoriesFilterFragmentArgs(
    val filterId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogCategoriesFilterFragmentArgs {
            bundle.setClassLoader(CatalogCategoriesFilterFragmentArgs::class.java.classLoader)
            val __filterId : String?
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                // A key that is present but mapped to null still fails, so callers cannot pass an
                // explicit null through.
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            return CatalogCategoriesFilterFragmentArgs(__filterId)
        }
    }
}
