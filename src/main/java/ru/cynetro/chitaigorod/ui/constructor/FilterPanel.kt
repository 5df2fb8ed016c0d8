package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import filters.AppliedFilters
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

class FilterPanel(
    private val state: ConstructorState,
    private val onSortClick: () -> Unit,
    private val onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
    private val onClearFiltersClick: () -> Unit,
    private val onFiltersClick: (List<String>) -> Unit,
) {
    @Composable
    fun renderFilters(scope: AnimatedVisibilityScope) {
        // If selectedSort is null, the first sort option is shown. first() throws when sortOptions
        // is empty.
        AppliedFilters(
            selectedSort = state.libraProductsListState.selectedSort
                ?: state.libraProductsListState.sortOptions.first(),
            isFacetsPresent = true,
            onSortClick = onSortClick,
            onFiltersClick = {
                onFiltersClick(state.visibleFilters)
            },
            showRemoveAll = state.libraProductsListState.showFilters,
            filters = state.libraProductsListState.filters,
            onRemoveFilterClick = { onRemoveFilterClick(it) },
            onRemoveAllClick = { onClearFiltersClick() }
        )
    }
}
