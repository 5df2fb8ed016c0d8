/*
 * Defines the closed set of events that FilterStateReducer turns into a new
 * SearchListValuesFilterScreenState and that SuggestionListViewModel.dispatch accepts. They cover
 * screen setup, typing a suggestion query, the suggestion request lifecycle (started, succeeded,
 * failed, reset) and adding, removing or clearing selected values.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult

sealed class FilterEvent {
    data class NewSearchQueryForSuggestionsValues(val query: TextFieldValue) : FilterEvent()
    object SearchStartedEvent : FilterEvent()
    data class SuggestsSearchSuccessValues(val getFacetSuggestResult: GetFacetSuggestResult) : FilterEvent()
    object ResetQueryEvent : FilterEvent()
    data class SearchFailedValues(val error: Throwable) : FilterEvent()
    data class RemoveItemFromSelected(val item: SuggestionItemIdAndTitle) : FilterEvent()
    data class AddItemToSelected(val item: SuggestionItemIdAndTitle) : FilterEvent()

    /**
     * Sent to set up the screen. Entries of listItems with checked set become the starting
     * selection, and filterId, searchQuery and appliedFilters are stored so that requestSuggests
     * can later build its request from them.
     */
    data class InitFilterAndSearchState(
        val filterId: String,
        val filterType: String,
        val title: String,
        val searchPlaceholderText: String?,
        val listItems: List<GetFacetResult.GetFacetDataItem.FacetListValue>,
        val searchQuery: String, // main search query, used when requesting suggestions
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
    ) : FilterEvent()

    object ClearSelectedEvent : FilterEvent()
}
