/*
 * Renders the sort and applied-filter bar for the constructor's product list, taking every value
 * from the list state and passing each user action to a callback.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.search.filters.AppliedFilters
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

/**
 * Holds one ConstructorState and four callbacks. Nothing here changes the state; each action goes
 * out through a callback.
 */
class FilterPanel(
    private val state: ConstructorState,
    private val onSortClick: () -> Unit,
    private val onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
    private val onClearFiltersClick: () -> Unit,
    private val onFiltersClick: (List<String>) -> Unit,
) {
    /**
     * The filters button hands state.visibleFilters to onFiltersClick. Remove and clear actions go
     * straight to their callbacks.
     */
    @Composable
    fun renderFilters(scope: AnimatedVisibilityScope) {
        // If appliedSort is null, the first sort option is shown. first() throws when sorts is
        // empty.
        AppliedFilters(
            type = state.libraProductsListState.appliedSort
                ?: state.libraProductsListState.sorts.first(),
            showFiltersButton = true,
            onSortClick = onSortClick,
            onFiltersClick = {
                onFiltersClick(state.visibleFilters)
            },
            hasAppliedFilters = state.libraProductsListState.hasAppliedFilters,
            appliedFilters = state.libraProductsListState.appliedFilters,
            onRemoveFilterClick = { onRemoveFilterClick(it) },
            onClearFiltersClick = { onClearFiltersClick() }
        )
    }
}
