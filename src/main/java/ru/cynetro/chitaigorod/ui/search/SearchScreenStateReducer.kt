/*
 * Folds search screen actions into one SearchScreenState that lives between calls, one action at a
 * time. Each call to reduce builds the next state by copying the previous one, stores it, and
 * returns it, so the result depends on every action reduced before it. Most actions change only
 * the products block, which is built from defaults when it is still null; tabs, the selected tab,
 * aggregations and the query sit at the top level. Category facets go through the injected
 * CategoryFacetMapper, both to fill in titles and to work out which filters are enabled.
 */
package ru.cynetro.chitaigorod.ui.search

import categories.CategoryFacetMapper
import androidx.paging.PagingData
import androidx.paging.map
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.getEnabledFilters
import ru.cynetro.chitaigorod.data.remote.response.toNotEmptyTabsList
import ru.cynetro.chitaigorod.ui.search.SearchAction.AggregationsFirstPageLoaded
import ru.cynetro.chitaigorod.ui.search.SearchAction.AggregationsListUpdated
import ru.cynetro.chitaigorod.ui.search.SearchAction.ApplyFilters
import ru.cynetro.chitaigorod.ui.search.SearchAction.ApplySort
import ru.cynetro.chitaigorod.ui.search.SearchAction.FirstPageLoadError
import ru.cynetro.chitaigorod.ui.search.SearchAction.ChangeFiltersSuffix
import ru.cynetro.chitaigorod.ui.search.SearchAction.ClearFilters
import ru.cynetro.chitaigorod.ui.search.SearchAction.InitFilters
import ru.cynetro.chitaigorod.ui.search.SearchAction.InitSearchQuery
import ru.cynetro.chitaigorod.ui.search.SearchAction.InitSorts
import ru.cynetro.chitaigorod.ui.search.SearchAction.LoadMore
import ru.cynetro.chitaigorod.ui.search.SearchAction.LocalProductListUpdate
import ru.cynetro.chitaigorod.ui.search.SearchAction.NewSearch
import ru.cynetro.chitaigorod.ui.search.SearchAction.OnProductsFirstPageLoadSuccess
import ru.cynetro.chitaigorod.ui.search.SearchAction.OnTabClick
import ru.cynetro.chitaigorod.ui.search.SearchAction.ProductListUpdatedFromPagingSource
import ru.cynetro.chitaigorod.ui.search.SearchAction.RemoveFilter

class SearchScreenStateReducer(private val categoriesHelper: CategoryFacetMapper) {
    /**
     * Starts from the default state and is replaced only at the end of reduce, inside the lock.
     */
    private var state = SearchScreenState()

    /**
     * Locks on the reducer so that two concurrent actions cannot both read the same old state and
     * have one of their updates overwritten.
     */
    fun reduce(event: SearchAction): SearchScreenState {
        synchronized(this) {
            return when (event) {
                is OnTabClick -> {
                    val selectedTab = event.tabState.tab
                    // Marks only tabs equal to the clicked one, so if that tab is missing from the
                    // list none are marked, yet selectedTab is still set below.
                    val updatedTabs = state.tabs.map { tabItem ->
                        tabItem.copy(isSelected = tabItem.tab == event.tabState.tab)
                    }
                    state.copy(
                        tabs = updatedTabs,
                        selectedTab = selectedTab
                    )
                }
                is AggregationsFirstPageLoaded -> state.copy(
                    aggregations = state.aggregations.map { aggregationItem ->
                        if (aggregationItem.tabType == event.tabType) {
                            // Only the aggregation for the event's tab type gets a count; a null
                            // anywhere in the pagination chain gives 0.
                            aggregationItem.copy(
                                count = event.searchResult.data.relationships.entities?.meta?.pagination?.total
                                    ?: 0
                            )
                        } else {
                            aggregationItem
                        }
                    }
                )
                is AggregationsListUpdated -> state.copy(
                    aggregations = state.aggregations.map { aggregationItem ->
                        if (aggregationItem.tabType == event.tabType) {
                            // Replaces the value for the matching tab type only; if no aggregation
                            // has that type, the list comes back unchanged.
                            aggregationItem.copy(
                                value = event.aggregation
                            )
                        } else {
                            aggregationItem
                        }
                    }
                )
                is InitSearchQuery -> {
                    // A query of "a" (length 1) or an empty string is too short; "ab" is not.
                    state.copy(
                        searchQuery = event.searchQuery,
                        isQueryTooShort = event.searchQuery.length < 2
                    )
                }
                is OnProductsFirstPageLoadSuccess -> {
                    // totalProducts falls back to 0 when pagination is missing, and the in-flight
                    // load-more flag is cleared.
                    val productsBlock =
                        (state.productsState ?: SearchScreenState.ProductsState()).copy(
                            totalProducts = event.result.data.relationships.entities?.meta?.pagination?.total
                                ?: 0, hasProducts = if ((event.result.data.relationships.entities?.meta?.pagination?.total
                                    ?: 0) <= 0
                            ) {
                                // A zero or missing total keeps the previous flag instead of
                                // forcing false; e.g. previous true with a new total of 0 stays
                                // true, and with no products block it is false.
                                state.productsState?.hasProducts ?: false
                            } else {
                                true
                            }, isLoadingMore = false
                        )
                    // Tabs are rebuilt from the response each time, which drops server tab types
                    // with no local mapping and marks the products tab selected, while selectedTab
                    // itself is left as it was.
                    state.copy(
                        tabs = event.result.toNotEmptyTabsList().mapNotNull { tabType ->
                            // map server tab type to our state tab type
                            val tab = tabType.toTabType()
                            // the products tab starts out selected
                            tab?.let { SearchScreenState.TabItem(it, tabType == SearchResult.TabType.PRODUCT_TAB) }
                        }.sortedWith(TabTypeComparator()),
                        productsState = productsBlock
                    )
                }
                is LoadMore -> state.copy(
                    productsState = (state.productsState ?: SearchScreenState.ProductsState()).copy(
                        isLoadingMore = true, hasProducts = false
                    )
                )
                is NewSearch -> state.copy(
                    productsState = (state.productsState ?: SearchScreenState.ProductsState()).copy(
                        isLoadingMore = false
                    )
                )
                is RemoveFilter -> state
                is FirstPageLoadError -> state
                is ClearFilters -> state
                is InitFilters -> {
                    // Enabled filters are derived from the server's facet data, and
                    // hasAppliedFilters simply reflects whether that list is non-empty.
                    val appliedFilters = event.filtersResult.data.getEnabledFilters(categoriesHelper)
                    val productsBlock =
                        (state.productsState ?: SearchScreenState.ProductsState()).copy(
                            facets = categoriesHelper.fillCategoryTitles(event.filtersResult.data),
                            countProductsAppliedFilters = event.filtersResult.countProductsAppliedFilters,
                            hasAppliedFilters = appliedFilters.isNotEmpty(),
                            appliedFilters = appliedFilters
                        )
                    state.copy(productsState = productsBlock)
                }
                is ApplyFilters -> {
                    // Unlike InitFilters, the applied filters and the count come ready-made from
                    // the event rather than being recomputed from the facets.
                    val productsBlock =
                        (state.productsState ?: SearchScreenState.ProductsState()).copy(
                            facets = categoriesHelper.fillCategoryTitles(event.filters),
                            countProductsAppliedFilters = event.countProductsAppliedFilters,
                            hasAppliedFilters = event.appliedFilters.isNotEmpty(),
                            appliedFilters = event.appliedFilters
                        )
                    state.copy(productsState = productsBlock)
                }
                is ProductListUpdatedFromPagingSource -> {
                    // Swaps in the paging stream wholesale; any earlier local item overlays are
                    // not carried over.
                    state.copy(
                        productsState = (state.productsState
                            ?: SearchScreenState.ProductsState()).copy(
                            products = event.products
                        )
                    )
                }
                is SearchAction.PersonalRecommendAction.PersonalRecommendUpdatedFromPagingSource -> {
                    state.copy(
                        productsState = (state.productsState
                            ?: SearchScreenState.ProductsState()).copy(
                            personalProducts = event.products
                        )
                    )
                }
                is LocalProductListUpdate -> {
                    // Overlays locally changed items onto the current paging data by id. Each
                    // product is replaced by the first changed item with the same id, otherwise it
                    // is kept, so cost grows with products times changed items. With no products
                    // yet, the result is an empty PagingData.
                    val productsBlock =
                        (state.productsState ?: SearchScreenState.ProductsState()).copy(
                            products = state.productsState?.products?.map {
                                event.localChangedItems.find { item -> item.id == it.id } ?: it
                            } ?: PagingData.empty()
                        )
                    state.copy(productsState = productsBlock)
                }
                is SearchAction.PersonalRecommendAction.PersonalRecommendListUpdate -> {
                    // Same id-based overlay as the main product list, applied to the personal
                    // recommendations stream.
                    val productsBlock =
                        (state.productsState ?: SearchScreenState.ProductsState()).copy(
                            personalProducts = state.productsState?.personalProducts?.map { item ->
                                event.localChangedItems.find { item2 -> item2.id == item.id } ?: item
                            } ?: PagingData.empty())
                    state.copy(productsState = productsBlock)
                }
                is ChangeFiltersSuffix -> {
                    // Returns the state untouched; it is still written back below like every other
                    // branch.
                    state
                }
                is InitSorts -> {
                    // An empty sorts list leaves the state alone so an existing selection is not
                    // cleared; otherwise the first sort becomes the selected one, replacing any
                    // earlier choice.
                    if (event.sorts.isNotEmpty()) {
                        state.copy(
                            productsState = (state.productsState
                                ?: SearchScreenState.ProductsState()).copy(
                                sorts = event.sorts, selectedSort = event.sorts.firstOrNull()
                            )
                        )
                    } else state
                }
                is ApplySort -> state.copy(
                    productsState = (state.productsState ?: SearchScreenState.ProductsState()).copy(
                        selectedSort = event.newSort
                    )
                )
            }.also {
                // Saved before the lock is released, so the next reduce call starts from this
                // result.
                state = it
            }
        }
    }

    /**
     * Orders tabs by ascending order value; since sortedWith is stable, tabs with equal order keep
     * the order the response gave them.
     */
    private class TabTypeComparator : Comparator<SearchScreenState.TabItem> {
        override fun compare(o1: SearchScreenState.TabItem, o2: SearchScreenState.TabItem): Int {
            return o1.tab.order.compareTo(o2.tab.order)
        }
    }
}
