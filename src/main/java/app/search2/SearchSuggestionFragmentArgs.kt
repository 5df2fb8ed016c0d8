/*
 * Rebuilds navigation arguments from a Bundle.
 */
package app.search2

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchSuggestionFragmentArgs(val searchQuery: String? = null) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): SearchSuggestionFragmentArgs
        {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SearchSuggestionFragmentArgs::class.java.getClassLoader()
            // A missing key and a key stored with a null value both give a null searchQuery.
            val searchQuery: String? = if (bundle.containsKey("searchQuery")) bundle.getString("searchQuery") else null
            return SearchSuggestionFragmentArgs(searchQuery)
        }
    }
}
