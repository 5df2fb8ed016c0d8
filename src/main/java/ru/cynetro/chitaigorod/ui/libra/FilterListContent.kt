/*
 * Draws the list-values filter body from the list screen state and turns user actions into events
 * for the fragment's two view models. While search results exist, the search lists replace the
 * full list and its selection; otherwise allItems are converted with toFilterItem. Toggles, query
 * changes and clearing go to listViewModel. Applying sends the selection to facetFiltersViewModel
 * and leaves the screen.
 */
package ru.cynetro.chitaigorod.ui.libra

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import app.extensions.hideKeyboard
import libra.state.LibraListValuesFilterScreenState
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import app.filter.SearchFilterScreen
import app.filter.SuggestionItemIdAndTitle
import app.filter.toFilterItem

/**
 * Holds no state of its own; each handler reads the fragment's view models at the moment it is
 * called.
 */
internal class FilterListContent(
    private val state: State<LibraListValuesFilterScreenState?>,
    private val fragment: BaseLibraListValuesFilterFragment
) {

    @Composable
    fun renderContent(paddings: PaddingValues) {
        // Nothing is drawn until the state holds a value.
        val screenState = state.value ?: return

        // A non-empty allItemsFromSearch switches both lists to search mode. With 5 search hits,
        // the screen shows those 5 items and selectedItemsFromSearch instead of the full list and
        // its selection.
        SearchFilterScreen(
            selectedItems = if (screenState.allItemsFromSearch.isNotEmpty()) screenState.selectedItemsFromSearch else screenState.selectedItems,
            allItems = if (screenState.allItemsFromSearch.isNotEmpty()) screenState.allItemsFromSearch else screenState.allItems.map { it.toFilterItem() },
            applyEnabled = screenState.applyButtonIsActive,
            listValuesFilterTitle = screenState.title,
            onCheckedChanged = { checked, item -> onValueToggled(checked, item) },
            onApplyButtonClick = { onApply(screenState) },
            showSearch = fragment.isSelectionEnabled,
            searchSuggestionQuery = screenState.searchSuggestionQuery,
            searchHint = screenState.searchPlaceholderText,
            onSearchQueryChange = { onQueryChanged(it) },
            onClearSearch = { onClear() },
            onSearch = {
                fragment.hideKeyboard()
            },
            searchEnabled = screenState.isSearchInProgress,
            showNoResults = screenState.isNothingFoundError
        )
    }

    private fun onValueToggled(checked: Boolean, item: SuggestionItemIdAndTitle) {
        // The keyboard is hidden on every toggle, whether the item is checked or unchecked.
        fragment.hideKeyboard()
        if (checked) {
            fragment.listViewModel.dispatchEvent(LibraSearchState.AddItemToSelected(item))
        } else {
            fragment.listViewModel.dispatchEvent(LibraSearchState.RemoveItemFromSelected(item))
        }
    }

    private fun onApply(state: LibraListValuesFilterScreenState) {
        // Without a filter id there is no filter to apply to, so no event is sent and the screen
        // stays open.
        if (state.filterId == null) return
        val filterDescription = FacetFilterShortInfo(
            id = state.filterId,
            title = state.title,
            type = state.filterType
        )
        // Applies state.selectedItems rather than the search-mode selection, mapping each item's
        // id to value and its title to title.
        val selectedItems = state.selectedItems.map { FilterValueShortInfo(value = it.id, title = it.title) }
        fragment.facetFiltersViewModel.handleEvent(
            FilterAction.ApplyListValuesFilter(
                filterShortInfo = filterDescription,
                selectedItemIds = selectedItems
            )
        )
        // Pops back only after the apply event has been handed to facetFiltersViewModel.
        fragment.findNavController().popBackStack()
    }

    private fun onQueryChanged(query: TextFieldValue) {
        fragment.listViewModel.dispatchEvent(LibraSearchState.NewSearchQueryForSuggestions(query))
    }

    private fun onClear() {
        // Clearing the search dispatches ClearSelection, which is a different event from the title
        // bar's ClearFilters.
        fragment.listViewModel.dispatchEvent(LibraSearchState.ClearSelection)
    }
}
