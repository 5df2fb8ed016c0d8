/*
 * Rebuilds the three optional string arguments of the catalog screen from a Bundle. Each key is
 * read on its own: an absent key falls back to an empty string, matching the constructor defaults,
 * while a key that is present but holds null raises IllegalArgumentException.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class CatalogFragmentArgs(
    val sectionName: String = "",
    val url: String = "",
    val addedFilters: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogFragmentArgs {
            bundle.setClassLoader(CatalogFragmentArgs::class.java.classLoader)
            // Example: a bundle holding only url="x" yields sectionName "", url "x" and
            // addedFilters "".
            val __sectionName : String?
            if (bundle.containsKey("sectionName")) {
                __sectionName = bundle.getString("sectionName")
                if (__sectionName == null) {
                    throw IllegalArgumentException("Argument \"sectionName\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This fallback has to stay equal to the constructor default so that both ways of
                // building the args agree.
                __sectionName = ""
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                __url = ""
            }
            val __addedFilters : String?
            if (bundle.containsKey("addedFilters")) {
                __addedFilters = bundle.getString("addedFilters")
                if (__addedFilters == null) {
                    throw IllegalArgumentException("Argument \"addedFilters\" is marked as non-null but was passed a null value.")
                }
            } else {
                __addedFilters = ""
            }
            return CatalogFragmentArgs(__sectionName, __url, __addedFilters)
        }
    }
}
