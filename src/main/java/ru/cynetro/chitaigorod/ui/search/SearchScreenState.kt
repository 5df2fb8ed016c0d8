package ru.cynetro.chitaigorod.ui.search

import androidx.paging.PagingData
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

/**
 * The search results screen as SearchScreenStateReducer builds it: the query, the result tabs, one
 * aggregation list per non-product tab and the products block (null until the first products
 * action).
 */
data class SearchScreenState(
    val searchQuery: String = "",
    val isQueryTooShort: Boolean = false,
    val tabs: List<TabItem> = emptyList(),
    val selectedTab: TabType = TabType.PRODUCT_TAB,
    val aggregations: List<AggregationItem> = TabType.entries
        .filter { it != TabType.PRODUCT_TAB }
        .map { AggregationItem(tabType = it) },
    val productsState: ProductsState? = null,
) {

    /** The result tabs; order is their place in the tab row. */
    enum class TabType(val order: Int) {
        PRODUCT_TAB(0),
        AUTHOR_TAB(1),
        PUBLISHER_TAB(2),
        PUBLISHER_SERIES_TAB(3),
        BOOK_CYCLE_TAB(4),
    }

    data class TabItem(val tab: TabType, val isSelected: Boolean)

    /** count is the server's total for the tab; value the pages loaded so far. */
    data class AggregationItem(
        val tabType: TabType,
        val count: Int = 0,
        val value: PagingData<SearchResult.SearchAggregationItemWithId> = PagingData.empty(),
    )

    data class ProductsState(
        val products: PagingData<ProductStateful> = PagingData.empty(),
        val personalProducts: PagingData<ProductStateful> = PagingData.empty(),
        val totalProducts: Int = 0,
        val hasProducts: Boolean = false,
        val isLoadingMore: Boolean = false,
        val facets: List<GetFacetResult.GetFacetDataItem> = emptyList(),
        val countProductsAppliedFilters: Int? = null,
        val hasAppliedFilters: Boolean = false,
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>> = emptyMap(),
        val sorts: List<SearchSortType> = emptyList(),
        val selectedSort: SearchSortType? = null,
    )
}
