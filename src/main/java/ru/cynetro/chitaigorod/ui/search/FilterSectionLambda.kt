/*
 * Maps the filter part of the search screen state onto the AppliedFilters bar. It converts the
 * sort type and reduces the selected filters to a yes/no flag. The sort, clear and open-filters
 * callbacks go straight through. Only the remove-filter callback is wrapped in a private
 * forwarding method and remembered per callback.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import filters.AppliedFilters
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo

/**
 * Внешняя лямбда для FilterSection, которая вызывает внутреннюю лямбду
 */
private class FilterSectionLambda(
    private val state: SearchScreenState.FilterState,
    private val onSortClick: () -> Unit,
    private val onClearFilters: () -> Unit,
    private val onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
    private val onFiltersClick: () -> Unit
) {
    private fun handleRemoveFilterClick(facetFilterShortInfo: FacetFilterShortInfo) {
        onRemoveFilterClick(facetFilterShortInfo)
    }
    @Composable
    fun AnimatedVisibilityScope.FilterSectionContent() {
        // This stays null when no sort type is set, and the conversion runs only on a non-null
        // value.
        val selectedSort = state.sortType?.toLibraSortType()
        // This is a boolean, not a count. It is true once at least one filter is selected and
        // false when the selection is empty.
        val filtersCounter = state.selectedFilters.isNotEmpty()
        val disabled = state.isDisabled
        val appliedFilters = state.appliedFilters
        AppliedFilters(
            selectedSort = selectedSort,
            filtersCounter = filtersCounter,
            onSortClick = onSortClick,
            onClearFilters = onClearFilters,
            disabled = disabled,
            appliedFilters = appliedFilters,
            onRemoveFilterClick = remember(onRemoveFilterClick) {
                { facetFilterShortInfo: FacetFilterShortInfo -> handleRemoveFilterClick(facetFilterShortInfo) }
            },
            onFiltersClick = onFiltersClick
        )
    }
}
