/*
 * Lists the actions that can drive a product list's state: paging results and local item changes,
 * user commands such as retry, next page, sort and filter changes, and removal of one filter by
 * id. Object actions carry no data, while data-class actions carry the payload needed to update
 * state.
 */
package libra.state

import androidx.paging.PagingData
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

sealed class LibraListAction {
    data class OnProductsFirstPageLoadSuccess(val productsTotalCount: Int) : LibraListAction()
    data class LocalProductListUpdate(val localChangedItems: List<ProductStateful>) : LibraListAction()
    data class ProductListUpdatedFromPagingSource(val products: PagingData<ProductStateful>) : LibraListAction()

    object Retry : LibraListAction()
    object LoadNextPage : LibraListAction()
    object ScreenOpened : LibraListAction()
    object ResetSort : LibraListAction()
    object ClearFilters : LibraListAction()

    /**
     * Maps each facet to the list of values chosen for it.
     */
    data class ApplyFilters(val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>) : LibraListAction()
    data class ApplySort(val appliedSort: LibraSortType) : LibraListAction()
    data class InitSorts(val sorts: List<LibraSortType>) : LibraListAction()


    // Filter actions:
    data class RemoveFilter(val filterId: String) : LibraListAction()

}
