/*
 * Holds the state of a screen for picking values of one filter: the facet's full value list and
 * chosen items, a separate pair of lists for search results, and flags for the clear and apply
 * buttons, search progress and empty results.
 */
package libra.state

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * Every field has a default, so calling the constructor with no arguments gives an empty state
 * with a null filter id.
 */
data class LibraListValuesFilterScreenState(
    val filterId: String? = null,
    val filterType: String = "",
    val title: String = "",
    val allItems: List<GetFacetResult.GetFacetDataItem.FacetListValue> = listOf(),
    val selectedItems: List<SuggestionItemIdAndTitle> = listOf(),

    val allItemsFromSearch: List<SuggestionItemIdAndTitle> = listOf(),
    val selectedItemsFromSearch: List<SuggestionItemIdAndTitle> = listOf(),

    val showClearButton: Boolean = false,
    val applyButtonIsActive: Boolean = false,
    val searchSuggestionQuery: TextFieldValue = TextFieldValue(),

    val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
    val isSearchInProgress: Boolean = false,
    val isNothingFoundError: Boolean = false,
    val searchPlaceholderText: String? = null
)
