/*
 * Computes the next product list state from the current state and one LibraListAction, copying
 * only the fields that action touches. Paging-source updates replace the paging data outright,
 * while local changes rewrite it item by item. Loading ends on first-page success or LoadNextPage
 * and restarts on Retry. RemoveFilter, ClearFilters and ScreenOpened return the state unchanged.
 */
package libra.state

import androidx.paging.map

class LibraProductsListStateReducer {
	fun reduce(
		currentState: LibraProductsListState,
		event: LibraListAction,
	): LibraProductsListState {
		return when (event) {
			is LibraListAction.ProductListUpdatedFromPagingSource -> currentState.copy(
				productsPagingData = event.products,
			)

			// Replace loaded products with their locally changed versions, matched by id
			is LibraListAction.LocalProductListUpdate -> currentState.copy(
				productsPagingData = currentState.productsPagingData.map { product ->
					event.localChangedItems.firstOrNull { it.id == product.id } ?: product
				},
			)

			is LibraListAction.ApplySort -> currentState.copy(
				appliedSort = event.appliedSort,
			)

			is LibraListAction.Retry -> currentState.copy(isLoading = true)
			is LibraListAction.OnProductsFirstPageLoadSuccess -> currentState.copy(
				isLoading = false,
				productsTotalCount = event.productsTotalCount,
			)

			is LibraListAction.LoadNextPage -> currentState.copy(isLoading = false)
			is LibraListAction.ApplyFilters ->
				currentState.copy(
					hasAppliedFilters = event.appliedFilters.isNotEmpty(),
					appliedFilters = event.appliedFilters,
				)

			is LibraListAction.RemoveFilter -> currentState
			is LibraListAction.ClearFilters -> currentState
			is LibraListAction.InitSorts -> {
				// An empty sort list keeps the earlier sorts and applied sort. For sorts [A, B],
				// the result holds both and applies A, replacing any earlier choice.
				if (event.sorts.isNotEmpty()) {
					currentState.copy(sorts = event.sorts, appliedSort = event.sorts.first())
				} else {
					currentState
				}
			}

			is LibraListAction.ScreenOpened -> currentState
			is LibraListAction.ResetSort -> currentState.copy(
				isSortAndFiltersInsideGridHasBeenShown = true,
			)
		}
	}
}
