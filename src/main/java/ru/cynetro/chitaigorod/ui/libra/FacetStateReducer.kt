/*
 * Keeps the current state of a list-values filter screen and builds each next state from a
 * LibraSearchState event. Each reduce call runs under a lock on the reducer, copies the stored
 * state with only the fields that event touches, stores the copy and returns it, so events apply
 * one after another in call order. InitFilterAndSearchState seeds the item list and the selection.
 * The add, remove and clear events edit the selection, and the search events track the query,
 * progress, results and the nothing-found flag.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.ui.text.input.TextFieldValue
import app.filter.SuggestionItemIdAndTitle
import app.filter.toFilterItem
import libra.state.LibraListValuesFilterScreenState

class FacetStateReducer() {
    /**
     * Starts as a default-constructed state and is replaced only inside reduce.
     */
    private var state = LibraListValuesFilterScreenState()

    fun reduce(event: LibraSearchState): LibraListValuesFilterScreenState {
        // The lock makes reading and replacing state a single step, so two events reduced at once
        // can't both start from the same old state and lose one change.
        val result = synchronized(this) {
            val newState = when (event) {
                is LibraSearchState.InitFilterAndSearchState -> {
                    // The selection is rebuilt from the checked flags of the incoming list, and
                    // the apply button starts inactive because nothing has changed yet; fields not
                    // named here, such as search results, keep their old values.
                    state.copy(
                        filterId = event.filterId,
                        filterType = event.filterType,
                        title = event.title,
                        allItems = event.listItems,
                        selectedItems = event.listItems.filter { it.checked }.map { it.toFilterItem() },
                        showClearButton = event.listItems.any { it.checked },
                        applyButtonIsActive = false,
                        appliedFilters = event.appliedFilters,
                        searchPlaceholderText = event.searchPlaceholderText
                    )
                }

                is LibraSearchState.AddItemToSelected -> {
                    // There is no duplicate check, so adding an item that is already selected adds
                    // it a second time.
                    val newItems = state.selectedItems.toMutableList().apply {
                        add(event.item)
                    }
                    // The search-side selection is recomputed by id against all search results,
                    // e.g. results with ids 1, 2, 3 and selected ids 2, 5 give
                    // selectedItemsFromSearch [2].
                    state.copy(
                        selectedItems = newItems,
                        selectedItemsFromSearch = state.allItemsFromSearch.filter { item -> newItems.any {it.id == item.id} },
                        showClearButton = newItems.isNotEmpty(),
                        applyButtonIsActive = true
                    )
                }

                is LibraSearchState.RemoveItemFromSelected -> {
                    val newItems = state.selectedItems.toMutableList().apply {
                        // remove drops only the first element equal to event.item; if none
                        // matches, the list is unchanged but the apply button still turns active.
                        remove(event.item)
                    }
                    state.copy(
                        selectedItems = newItems,
                        selectedItemsFromSearch = state.allItemsFromSearch.filter { item -> newItems.any { it.id == item.id } },
                        showClearButton = newItems.isNotEmpty(),
                        applyButtonIsActive = true
                    )
                }

                is LibraSearchState.ClearFilters -> {
                    // The full item list and the search results stay; only the selection is
                    // emptied.
                    state.copy(
                        selectedItems = emptyList(),
                        selectedItemsFromSearch = emptyList(),
                        showClearButton = false,
                        applyButtonIsActive = true
                    )
                }

                is LibraSearchState.NewSearchQueryForSuggestions -> {
                    // Only stores the query and starts no search.
                    state.copy(
                        searchSuggestionQuery = event.query
                    )
                }

                is LibraSearchState.SuggestsSearchSuccess -> {
                    // Entries whose id isn't an integer string are dropped, e.g. "12" becomes 12
                    // while "abc" is skipped.
                    val newItems = event.getFacetSuggestResult.data.mapNotNull {
                        val idNullable = it.id.toIntOrNull()
                        if (idNullable == null) {
                            null
                        } else {
                            SuggestionItemIdAndTitle(idNullable, it.attributes.title)
                        }
                    }
                    // When data is empty or every entry was dropped, the previous search results
                    // stay in state and only the nothing-found flag is raised.
                    if (newItems.isEmpty()) {
                        state.copy(
                            isSearchInProgress = false,
                            isNothingFoundError = true,
                        )
                    }
                    else {
                        // Picks the new results that are already selected, matched by id.
                        val selectedFromSuggest = newItems.filter { item ->
                            state.selectedItems.any {
                                it.id == item.id
                            }
                        }

                        state.copy(
                            allItemsFromSearch = newItems,
                            selectedItemsFromSearch = selectedFromSuggest,
                            isSearchInProgress = false,
                            isNothingFoundError = false
                        )
                    }
                }

                is LibraSearchState.ClearSelection -> {
                    // Resets the query to an empty TextFieldValue and drops the search results,
                    // but keeps selectedItems.
                    state.copy(
                        allItemsFromSearch = emptyList(),
                        selectedItemsFromSearch = emptyList(),
                        searchSuggestionQuery = TextFieldValue(),
                        isNothingFoundError = false
                    )
                }

                is LibraSearchState.SearchStarted -> {
                    // Clears any earlier nothing-found flag, so a new search starts without the
                    // error shown.
                    state.copy(isSearchInProgress = true, isNothingFoundError = false)
                }

                is LibraSearchState.SearchFailed -> {
                    // Result lists and the nothing-found flag are left as they were.
                    state.copy(isSearchInProgress = false)
                }
            }
            // Stored before returning, so the next event builds on this state.
            state = newState
            newState
        }
        return result
    }
}
