/*
 * Lists every message the search screen can be sent: paged and locally changed product lists,
 * personal recommendations, per-tab aggregation pages, tab clicks, first-page results, sort and
 * filter changes, and resets. Because the hierarchy is sealed, a `when` over it can be exhaustive,
 * so adding a case makes non-exhaustive `when` expressions over it fail to compile.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.paging.PagingData

import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

sealed class SearchAction {

    /**
     * This nested sealed group lets recommendation messages be matched together as one branch or
     * one case at a time.
     */
    sealed class PersonalRecommendAction : SearchAction() {
        data class PersonalRecommendUpdatedFromPagingSource(val products: PagingData<ProductStateful>) : PersonalRecommendAction()
        /**
         * Carries only the items changed locally, unlike the paging-source update above, which
         * carries whole paged data.
         */
        data class PersonalRecommendListUpdate(val localChangedItems: List<ProductStateful>) : PersonalRecommendAction()
    }

    data class InitSearchQuery(val searchQuery: String) : SearchAction()
    data class ProductListUpdatedFromPagingSource(val products: PagingData<ProductStateful>) : SearchAction()
    data class LocalProductListUpdate(val localChangedItems: List<ProductStateful>) : SearchAction()
    /**
     * The tabType says which tab the aggregation pages belong to, and the same holds for
     * AggregationsFirstPageLoaded.
     */
    data class AggregationsListUpdated(val aggregation: PagingData<SearchResult.SearchAggregationItemWithId>, val tabType: SearchScreenState.TabType) : SearchAction()
    data class OnTabClick(val tabState: SearchScreenState.TabItem) : SearchAction()
    object LoadMore : SearchAction()
    data class OnProductsFirstPageLoadSuccess(val result: SearchResult) : SearchAction()
    data class AggregationsFirstPageLoaded(val searchResult: SearchResult, val tabType: SearchScreenState.TabType) : SearchAction()
    data class InitSorts(val sorts: List<SearchSortType>) : SearchAction()
    data class InitFilters(val filtersResult: GetFacetResult) : SearchAction()
    /**
     * countProductsAppliedFilters is nullable, so a missing count must be handled.
     */
    data class ApplyFilters(
        val filters: List<GetFacetResult.GetFacetDataItem>,
        val countProductsAppliedFilters: Int?,
        val appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>
    ) : SearchAction()
    data class RemoveFilter(val filterId: String) : SearchAction()
    data class ChangeFiltersSuffix(val filtersSuffix: String) : SearchAction()
    data class ApplySort(val newSort: SearchSortType) : SearchAction()
    object ClearFilters : SearchAction()
    object NewSearch : SearchAction()
    /**
     * The first page of products failed; the error itself reaches the list through Paging.
     */
    object FirstPageLoadError : SearchAction()

}
