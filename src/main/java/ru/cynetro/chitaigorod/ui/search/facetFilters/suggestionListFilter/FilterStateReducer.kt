/*
 * Turns each FilterEvent into the next SearchListValuesFilterScreenState by copying the last
 * stored state with only the affected fields changed, then stores and returns the result. It keeps
 * two selection lists in step: selectedItems is the full selection, and selectedItemsFromSearch is
 * the part of the current suggestion results whose ids appear in that selection. Both are rebuilt
 * whenever the selection or the results change. Search flags (in progress, nothing found) are set
 * by the started, success, failed and reset events, so the view model must dispatch them in
 * request order.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import app.filter.toFilterItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import app.searchfilter.SearchListValuesFilterScreenState

class FilterStateReducer {
    /**
     * The only copy of the state. Every branch reads it and it is replaced at the end of reduce,
     * so events build on one another.
     */
    private var state: SearchListValuesFilterScreenState = SearchListValuesFilterScreenState()

    fun reduce(screenEvent: FilterEvent): SearchListValuesFilterScreenState {
        // Serializes reduce calls, so an event never reads a state that another call is still
        // replacing.
        synchronized(this) {
            val newState = when (screenEvent) {
                is FilterEvent.InitFilterAndSearchState -> {
                    val currentState: SearchListValuesFilterScreenState = state
                    // For example, three list items checked true, false, true give two selected
                    // items and showClear true.
                    val selectedItems = screenEvent.listItems.filter { it.checked }.map { it.toFilterItem() }
                    val showClear = screenEvent.listItems.any { it.checked }
                    // Copies the current state, so search fields such as the suggestion query and
                    // results carry over. Apply starts inactive because nothing has been changed
                    // yet.
                    currentState.copy(
                        filterId = screenEvent.filterId,
                        filterType = screenEvent.filterType,
                        title = screenEvent.title,
                        allItems = screenEvent.listItems,
                        selectedItems = selectedItems,
                        showClearButton = showClear,
                        applyButtonIsActive = false,
                        searchQuery = screenEvent.searchQuery,
                        appliedFilters = screenEvent.appliedFilters,
                        searchPlaceholderText = screenEvent.searchPlaceholderText
                    )
                }
                is FilterEvent.AddItemToSelected -> {
                    val currentState: SearchListValuesFilterScreenState = state
                    val tempListSelectedItems: MutableList<SuggestionItemIdAndTitle> = ArrayList(currentState.selectedItems)
                    // The item is appended without a duplicate check, so adding one that is
                    // already selected stores it twice. showClearButton is always true after an
                    // add.
                    tempListSelectedItems.add(screenEvent.item)
                    // Suggestion results whose id is in the new selection. For example, results
                    // with ids 1, 2 and 3 and a selection with ids 2 and 7 give only the item with
                    // id 2.
                    val selectedSearchResults: List<SuggestionItemIdAndTitle> = currentState.allItemsFromSearch.filter {
                        it.id in tempListSelectedItems.map { selectedItem -> selectedItem.id }
                    }
                    currentState.copy(
                        showClearButton = tempListSelectedItems.isNotEmpty(),
                        selectedItems = tempListSelectedItems,
                        selectedItemsFromSearch = selectedSearchResults,
                        applyButtonIsActive = true
                    )
                }
                is FilterEvent.RemoveItemFromSelected -> {
                    val currentState: SearchListValuesFilterScreenState = state
                    val tempListSelectedItems: MutableList<SuggestionItemIdAndTitle> = ArrayList(currentState.selectedItems)
                    // remove drops only the first element equal to the item by equals, and does
                    // nothing if no element matches.
                    tempListSelectedItems.remove(screenEvent.item)
                    val selectedSearchResults: List<SuggestionItemIdAndTitle> = currentState.allItemsFromSearch.filter {
                        it.id in tempListSelectedItems.map { selectedItem -> selectedItem.id }
                    }
                    currentState.copy(
                        showClearButton = tempListSelectedItems.isNotEmpty(),
                        selectedItems = tempListSelectedItems,
                        selectedItemsFromSearch = selectedSearchResults,
                        applyButtonIsActive = true
                    )
                }
                is FilterEvent.ClearSelectedEvent -> {
                    // Clears both selection lists but keeps the suggestion results. Apply becomes
                    // active because the selection changed.
                    state.copy(
                        showClearButton = false,
                        selectedItems = emptyList(),
                        selectedItemsFromSearch = emptyList(),
                        applyButtonIsActive = true
                    )
                }
                is FilterEvent.NewSearchQueryForSuggestionsValues -> {
                    // Only stores the text and cursor. Starting a request is handled by the view
                    // model's query stream.
                    state.copy(
                        searchSuggestionQuery = screenEvent.query
                    )
                }
                is FilterEvent.SuggestsSearchSuccessValues -> {
                    val currentState: SearchListValuesFilterScreenState = state
                    val resultList: ArrayList<SuggestionItemIdAndTitle> = arrayListOf()
                    screenEvent.getFacetSuggestResult.data.forEach { suggestDataItem: GetFacetSuggestResult.GetFacetSuggestDataItem ->
                        val suggestionItemIdAndTitle: SuggestionItemIdAndTitle? = suggestDataItem.id.toIntOrNull()?.let {
                            SuggestionItemIdAndTitle(
                                it, suggestDataItem.attributes.title
                            )
                        }
                        suggestionItemIdAndTitle?.let {
                            resultList.add(it)
                        }
                    }
                    // When no id parsed, the previous allItemsFromSearch and
                    // selectedItemsFromSearch are kept and only the nothing-found flag is raised.
                    if (resultList.isEmpty()) {
                        currentState.copy(
                            isNothingFoundError = true,
                            isSearchInProgress = false
                        )
                    } else {
                        // Marks as selected the results whose id matches any item already in
                        // selectedItems.
                        val selectedSearchResults: List<SuggestionItemIdAndTitle> = resultList.filter { resultItem ->
                            currentState.selectedItems.find { selectedItem -> selectedItem.id == resultItem.id } != null
                        }
                        currentState.copy(
                            isNothingFoundError = false,
                            isSearchInProgress = false,
                            allItemsFromSearch = resultList,
                            selectedItemsFromSearch = selectedSearchResults
                        )
                    }
                }
                is FilterEvent.SearchFailedValues -> {
                    // Only ends the progress state. The error message is passed on by the view
                    // model as an effect.
                    state.copy(
                        isSearchInProgress = false
                    )
                }
                is FilterEvent.ResetQueryEvent -> {
                    // Clears the query and its results, but selectedItems stays as it was, so
                    // picks made from earlier searches survive.
                    state.copy(
                        isNothingFoundError = false,
                        searchSuggestionQuery = TextFieldValue(),
                        allItemsFromSearch = listOf(),
                        selectedItemsFromSearch = listOf()
                    )
                }
                is FilterEvent.SearchStartedEvent -> {
                    // Clears any earlier nothing-found flag, so it does not show while the new
                    // request runs.
                    state.copy(
                        isNothingFoundError = false,
                        isSearchInProgress = true
                    )
                }
            }
            // Stored before returning, so the next event starts from this result.
            state = newState
            return newState
        }
    }
}
