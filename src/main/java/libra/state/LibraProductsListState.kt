/*
 * Immutable state for a paged product list, with its sort options, applied sort and filters, total
 * count and loading flag. LibraProductsListStateReducer produces each new copy from an action.
 */
package libra.state

import androidx.paging.PagingData
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

/**
 * isLoading defaults to true, so a fresh state shows loading until the first page loads
 * successfully.
 */
data class LibraProductsListState(
	val productsPagingData: PagingData<ProductStateful> = PagingData.empty(),
	val sorts: List<LibraSortType> = emptyList(),
	val appliedSort: LibraSortType? = null,
	val isLoading: Boolean = true,
	val hasAppliedFilters: Boolean = false,
	val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
	val productsTotalCount: Int = 0,
	val isSortAndFiltersInsideGridHasBeenShown: Boolean = false,
)
