/*
 * Navigation arguments for the search screen, rebuilt from a Bundle by fromBundle. A missing
 * searchQuery gives null, and a missing addedFilters gives an empty string. A key that is present
 * but holds null is accepted for searchQuery but rejected for addedFilters.
 */
package categories

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val searchQuery: String? = null,
    val addedFilters: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            val __bundle = bundle
            // The class loader is set on the bundle before any value is read.
            __bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val `_searchQuery` : String?
            if (__bundle.containsKey("searchQuery")) {
                `_searchQuery` = __bundle.getString("searchQuery")
            } else {
                `_searchQuery` = null
            }

            val `_addedFilters` : String
            if (__bundle.containsKey("addedFilters")) {
                // requireNotNull throws IllegalArgumentException when the key exists but holds
                // null.
                `_addedFilters` = requireNotNull(__bundle.getString("addedFilters")) {
                        "Argument \"addedFilters\" is marked as non-null but was passed a null value."
                    }
            } else {
                `_addedFilters` = ""
            }
            return SearchFragmentArgs(`_searchQuery`, `_addedFilters`)
        }
    }
}
