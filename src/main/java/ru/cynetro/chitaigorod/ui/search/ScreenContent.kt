/*
 * Lays out the search screen as one column built from a SearchScreenState snapshot, handing the
 * drawing of each section to public methods of the owning SearchFragment. The constructor gathers
 * the state, the grid state, the paged product sources and all user callbacks, and content passes
 * them through unchanged. Three independent sections are stacked in order: an empty-results view,
 * an animated tab row, and a body chosen by the selected tab. Because each section is its own when
 * block, the empty view, the tabs and a body can all appear together.
 */
package ru.cynetro.chitaigorod.ui.search

import H.H_2
import U1.a_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.m
import androidx.compose.animation.y
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import scrolling.isScrollingUpGrid

class ScreenContent(
    private val state: SearchScreenState,
    private val fragment: SearchFragment,
    private val gridState: H_2,
    private val onTabClick: (SearchScreenState.Tab) -> Unit,
    private val pagedProducts: a_2<ProductStateful>,
    private val recommendedProducts: a_2<ProductStateful>,
    private val onProductAction: (ProductAction) -> Unit,
    private val onBookmarkClick: (ProductState) -> Unit,
    private val onProductIndex: (ProductStateful, Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onFacetClick: (FacetFilterShortInfo) -> Unit,
    private val onSendErrorReport: (Map<String, String>) -> Unit,
    private val onOpenFilters: () -> Unit,
    private val onClearSearch: () -> Unit,
    private val aggregations: Map<SearchScreenState.TabType, a_2<SearchResult.SearchAggregationItemWithId>>,
    private val onAggregationClick: (SearchResult.SearchAggregationItemWithId) -> Unit
) {
    @Composable
    fun content(paddingValues: PaddingValues) {
        // paddingValues are applied to the whole column, so every section below is inset by them.
        Column(
            modifier = Modifier.f().padding(paddingValues),
            verticalArrangement = Arrangement.g(),
            horizontalAlignment = Alignment.k()
        ) {
            // The empty-state view is drawn only when isEmptyResults is set, and it does not hide
            // the tabs or the body below it.
            when {
                state.isEmptyResults -> {
                    fragment.renderEmptySearchStatePublic()
                }
            }

            when {
                // With one tab or none there is nothing to switch between, so the tab row is left
                // out entirely; it is shown only with two or more tabs.
                state.tabs.size > 1 -> {
                    // The tab row is visible only while the grid is scrolled up
                    AnimatedVisibility(
                        visible = gridState.isScrollingUpGrid(),
                        enter = fadeIn() + m(),
                        exit = fadeOut() + y()
                    ) {
                        fragment.renderTabsPublic(
                            state = state,
                            onTabClick = onTabClick
                        )
                    }
                }
            }

            when(state.selectedTab) {
                // Product tab: nothing is drawn until productsState is non-null, so a missing
                // product state leaves the body blank instead of failing.
                SearchScreenState.TabType.PRODUCT_TAB -> {
                    state.productsState?.let { productsState ->
                        fragment.renderSearchBodyPublic(
                            state = productsState,
                            pagedProducts = pagedProducts,
                            productDetailRecommendedProducts = recommendedProducts,
                            gridState = gridState,
                            onProductAction = onProductAction,
                            onBookmarkClick = onBookmarkClick,
                            onProductIndex = onProductIndex,
                            onRetry = onRetry,
                            onSortClick = onSortClick,
                            onFacetClick = onFacetClick,
                            onSendErrorReport = onSendErrorReport,
                            onFiltersOpen = onOpenFilters,
                            onClearSearch = onClearSearch
                        )
                    }
                }
                else -> {
                    // Any other tab needs both a matching aggregation group in the state and an
                    // entry in aggregations for that tab, and the body stays blank if either is
                    // missing. Only the first group whose type equals the selected tab is used,
                    // and its index is passed as the tag count, so a group with index 3 gives
                    // tagsQty 3.
                    state.aggregationGroups.find {it.type == state.selectedTab}?.let { group ->
                        aggregations[state.selectedTab]?.let { aggregateGroup ->
                            fragment.renderAggregationTabsPublic(
                                aggregation = aggregateGroup,
                                tagsQty = group.index,
                                selectedTab = state.selectedTab,
                                onAggregationClick = { onAggregationClick(it) },
                                onSendErrorReport = { onSendErrorReport(it) }

                            )
                        }
                    }
                }
            }
        }
    }
}
