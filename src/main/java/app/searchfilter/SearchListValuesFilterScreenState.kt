/*
 * Immutable UI state for the list-values filter screen. It holds the facet's full value list,
 * selected values, search results and selections, button flags, query text and already applied
 * filters. Every field has a default, so SearchListValuesFilterScreenState() is a valid empty
 * starting state, and updates produce new instances via copy.
 */
package app.searchfilter

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * searchSuggestionQuery holds the TextFieldValue with cursor and selection for the text field,
 * while searchQuery is a plain String kept alongside it.
 */
data class SearchListValuesFilterScreenState (
	val filterId: String? = null,
	val filterType: String = "",
	val title: String = "",
	val allItems: List<GetFacetResult.GetFacetDataItem.FacetListValue> = emptyList(),
	val selectedItems: List<SuggestionItemIdAndTitle> = emptyList(),
	val allItemsFromSearch: List<SuggestionItemIdAndTitle> = emptyList(),
	val selectedItemsFromSearch: List<SuggestionItemIdAndTitle> = emptyList(),
	val showClearButton: Boolean = false,
	val applyButtonIsActive: Boolean = false,
	val searchSuggestionQuery: TextFieldValue = TextFieldValue(),
	val searchQuery: String = "",
	val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
	val isSearchInProgress : Boolean = false,
	val isNothingFoundError: Boolean = false,
	val searchPlaceholderText: String? = null
)
