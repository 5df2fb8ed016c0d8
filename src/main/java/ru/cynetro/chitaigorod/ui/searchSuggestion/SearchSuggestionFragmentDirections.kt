/*
 * Builds the navigation action from the search suggestion screen to the search screen. Callers
 * obtain it only through the companion factory, since the class has a private constructor.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class SearchSuggestionFragmentDirections private constructor() {
    private data class ActionSearchSuggestionFragmentToSearchFragment(
        val searchQuery: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchSuggestionFragment_to_searchFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null query is still stored under the key, so the receiving screen reads it
                // back as null.
                result.putString("searchQuery", this.searchQuery)
                return result
            }
    }

    companion object {
        fun actionToSearchResult(searchQuery: String?):
                NavDirections = ActionSearchSuggestionFragmentToSearchFragment(searchQuery)
    }
}
