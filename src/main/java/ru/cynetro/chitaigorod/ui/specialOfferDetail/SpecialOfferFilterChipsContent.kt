package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import filterbar.AppliedFilters
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailState

/**
 * Feeds the current state and the four callbacks into AppliedFilters.
 */
class SpecialOfferFilterChipsContent(
    private val state: SpecialOfferDetailState,
    private val onSortClick: () -> Unit,
    private val onFiltersClick: () -> Unit,
    private val onRemoveFilter: (FacetFilterShortInfo) -> Unit,
    private val onClearFilters: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.renderFilterChips() {
        // The sort chip is always shown; filter chips come from libraProductsListState.
        AppliedFilters(
            sortType = state.sortType,
            showSort = true,
            onSortClick = onSortClick,
            onFiltersClick = onFiltersClick,
            isFiltersApplied = state.libraProductsListState.isFiltersApplied,
            appliedFilters = state.libraProductsListState.appliedFilters,
            onRemoveFacetFilter = onRemoveFilter,
            onRefreshFilters = onClearFilters
        )
    }
}
