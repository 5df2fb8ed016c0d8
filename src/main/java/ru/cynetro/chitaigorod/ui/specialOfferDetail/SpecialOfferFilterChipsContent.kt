/*
 * Holds the special offer screen state and its click handlers, and passes them to the
 * AppliedFilters bar.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.search.filters.AppliedFilters
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailState

class SpecialOfferFilterChipsContent(
    private val state: SpecialOfferDetailState,
    private val onSortClick: () -> Unit,
    private val onFiltersClick: () -> Unit,
    private val onRemoveFilter: (FacetFilterShortInfo) -> Unit,
    private val onClearFilters: () -> Unit
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called inside an animated
     * visibility block. The filters button is always shown, and the sort type and applied filters
     * are read from state each time this composes.
     */
    @Composable
    fun AnimatedVisibilityScope.renderFilterChips() {
        AppliedFilters(
            type = state.getSortType(),
            showFiltersButton = true,
            onSortClick = onSortClick,
            onFiltersClick = onFiltersClick,
            hasAppliedFilters = state.libraProductsListState.hasAppliedFilters,
            appliedFilters = state.libraProductsListState.appliedFilters,
            onRemoveFilterClick = onRemoveFilter,
            onClearFiltersClick = onClearFilters
        )
    }
}
