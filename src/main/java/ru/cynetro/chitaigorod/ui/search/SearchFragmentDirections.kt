/*
 * Builds the navigation action from search to the facet filters screen, carrying the filters
 * already added as a single string argument.
 */
package ru.cynetro.chitaigorod.ui.search

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SearchFragmentDirections private constructor() {
    private data class ActionSearchFragmentToSearchFacetFiltersFragment(
        val addedFilters: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_searchFacetFiltersFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, holding the filters under the key
                // addedFilters.
                val result = Bundle()
                result.putString("addedFilters", this.addedFilters)
                return result
            }
    }

    companion object {
        fun toSearchFacetFilters(addedFilters: String): NavDirections =
            ActionSearchFragmentToSearchFacetFiltersFragment(addedFilters)
    }
}
