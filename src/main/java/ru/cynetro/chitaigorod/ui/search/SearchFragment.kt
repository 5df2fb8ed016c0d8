/*
 * Shows the results of a search query as a Compose screen inside a fragment. The screen has a top
 * bar with the query and a row of result tabs. Below them is either a two-column product grid or a
 * one-column list of authors, publishers, publisher series or book cycles. renderScreen observes
 * the view model's state LiveData and maps that same LiveData into separate paging flows for
 * products, personal recommendations and each aggregation tab, then hands them with callbacks to
 * Screen. User actions go back as SearchAction events or as navigation. onViewReady observes
 * one-off effects and keeps a sort bottom sheet supplied with options, and onCreate seeds the view
 * model with the query and filters from the navigation arguments.
 */
package ru.cynetro.chitaigorod.ui.search

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import components.AggregationItem
import components.ChitAiInfoBlock
import app.search.filters.AppliedFilters
import app.ui.components.FullScreenLoader
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import animation.AnimatedImage
import app.topbar.SearchTopBar
import app.inject.AppNavDirections
import app.filter.EmptyState
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.state.FeatureFlagsProvider as FeatureFlagsPublicProvider
import app.filter2.FilterUrlBuilder
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ScreenEffect
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.search.SearchScreenState.TabType
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.ui.compose.isScrollingUpGrid
import categories.SearchFilterBottomSheet
import categories.SearchFragmentArgs
import app.typography.appTypography
import app.typography.bodyL
import app.typography.bodyM
import app.typography.headlineS
import app.typography.titleM

class SearchFragment : BaseComposableFragment() {

    /**
     * Both delegates are typed to this fragment's view model. As the forwarding methods below
     * show, the navigator handles product actions and opening product details, and the dispatcher
     * handles bookmark toggles.
     */
    private val productActionDelegate = ProductActionNavigator<SearchViewModel>()
    private val bookmarkActionDelegate = ProductActionDispatcher<SearchViewModel>()

    override val isBottomBarVisible = true

    // View model is shared through the navigation graph's back stack entry
    private val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { findNavController().getBackStackEntry(R.id.searchFragment).viewModelStore },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Navigation arguments; onCreate reads the optional searchQuery and the addedFilters from
     * them.
     */
    private val args: SearchFragmentArgs by navArgs()

    /**
     * Built on first use from the fragment's context. The lazy keeps whatever that first access
     * yields, including null when no context is attached. Every caller goes through ?., so a null
     * dialog simply skips showing, dismissing and sort setup.
     */
    private val dialog by lazy { context?.let { SearchFilterBottomSheet(it) } }

/**
 * Two-column paged grid of search results with 16 horizontal and 24 vertical spacing. A tap passes
 * the card's grid index along with the product, and renderScreen hands that index on as the shelf
 * index to openProductDetails. The personal-recommendation block is passed in as the grid's
 * emptySlot.
 */
@Composable
private fun ProductGridHost(
    searchResultProducts: LazyPagingItems<ProductStateful>,
    header: @Composable () -> Unit = {},
    personalRecommends: LazyPagingItems<ProductStateful>,
    lazyGridState: LazyGridState,
    isEmpty: Boolean,
    onProductActionClick: (ProductAction) -> Unit,
    onProductBookmarkClick: (ProductState) -> Unit,
    onProductClick: (ProductStateful, Int) -> Unit,
    onSendErrorReport: (Map<String, String>) -> Unit,
    onChitAiInfoIconClick: () -> Unit
) {
    val contentPadding = PaddingValues(vertical = 12.dp)
    // Read during composition; requireContext throws IllegalStateException if the fragment has no
    // host at that moment.
    val context = requireContext()

    PagedListContent(
        columns = 2,
        horizontalSpacing = 16,
        listItems = searchResultProducts,
        contentPadding = contentPadding,
        verticalSpacing = 24,
        header = header,
        listItemComposable = { product, index ->
            ProductCard(
                context = requireContext(),
                item = product,
                isRatingEnabled = true,
                onProductActionClickListener = { productAction -> onProductActionClick(productAction) },
                onProductBookmarksClickListener = { productState -> onProductBookmarkClick(productState) },
                onProductClickListener = { productStateful -> onProductClick(productStateful, index) }
            )
        },
        context = context,
        emptySlot = {
            renderPersonalRecommends(
                personalRecommends = personalRecommends,
                isEmpty = isEmpty,
                onProductActionClick = onProductActionClick,
                onProductBookmarkClick = onProductBookmarkClick,
                onProductClick = onProductClick,
                onChitAiInfoIconClick = onChitAiInfoIconClick
            )
        },
        onSendReport = { onSendErrorReport(it) },
        gridState = lazyGridState
    )
}

/**
 * Products tab content: an optional animated filter and sort bar above either a loader or the
 * results grid. It reads only the ProductsState flags; the paged items arrive separately from
 * renderScreen's flows.
 */
@Composable
private fun SearchBody(
    state: SearchScreenState.ProductsState,
    searchResultProductsPagingItems: LazyPagingItems<ProductStateful>,
    personalRecommends: LazyPagingItems<ProductStateful>,
    lazyGridState: LazyGridState,
    onProductActionClick: (ProductAction) -> Unit,
    onProductBookmarkClick: (ProductState) -> Unit,
    onProductClick: (ProductStateful, Int) -> Unit,
    onFiltersClick: () -> Unit,
    onSortClick: () -> Unit,
    onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
    onSendErrorReport: (Map<String, String>) -> Unit,
    onChitAiInfoIconClick: () -> Unit,
    onClearFiltersClick: () -> Unit
) {
    // With no products and no applied filters there is nothing to sort or narrow, so the bar is
    // left out. Once any filter is applied the bar stays even for an empty result, so the filters
    // can still be removed or cleared.
    if (state.hasProducts || state.hasAppliedFilters) {
        // Filters bar is shown only while the grid scrolls up
        AnimatedVisibility(
            visible = lazyGridState.isScrollingUpGrid(),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // A null selectedSort gives a null type. The remove and clear callbacks become
            // RemoveFilter and ClearFilters events in renderScreen.
            AppliedFilters(
                type = state.selectedSort?.toLibraSortType(),
                showFiltersButton = true,
                onSortClick = onSortClick,
                onFiltersClick = onFiltersClick,
                hasAppliedFilters = state.hasAppliedFilters,
                appliedFilters = state.appliedFilters,
                onRemoveFilterClick = onRemoveFilterClick,
                onClearFiltersClick = onClearFiltersClick
            )
        }
    }

    // While more is loading, the loader replaces the grid entirely, so neither the grid nor its
    // header is composed until the flag clears.
    if (state.isLoadingMore) {
        FullScreenLoader(Modifier.fillMaxWidth())
    } else {
        ProductGridHost(
            searchResultProducts = searchResultProductsPagingItems,
            // the grid's header: "nothing found" only while the search found no products
            header = { if (!state.hasProducts) EmptySearchState() },
            personalRecommends = personalRecommends,
            lazyGridState = lazyGridState,
            // Nothing found under filters shows the empty state that asks to change them; nothing found
            // for the phrase alone shows the AI's picks, which the view model then loads.
            isEmpty = state.hasAppliedFilters,
            onProductActionClick = onProductActionClick,
            onProductBookmarkClick = onProductBookmarkClick,
            onProductClick = onProductClick,
            onSendErrorReport = onSendErrorReport,
            onChitAiInfoIconClick = onChitAiInfoIconClick
        )
    }
}

    /**
     * Header shown above the product grid when the search found nothing: a 216 dp square
     * animation, then the no-results title and a hint, separated by 4 and 20 dp gaps.
     */
    @Composable
    private fun EmptySearchState() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val animationSize = 216.dp
                AnimatedImage(resId = R.raw.search_empty_animation, width = animationSize, height = animationSize)

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.search_no_results),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = appTypography.headlineS
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.subtitle_please_update),
                    color = BaseChGTheme.colorScheme.base500,
                    style = appTypography.bodyL
                )
            }
        }
    }

    @Composable
    private fun renderAggregationsCount(
        count: Int,
        tabType: TabType,
        modifier: Modifier = Modifier
    ) {
        // Nothing is drawn for a count of zero or less. The count is passed twice to
        // pluralStringResource, once to pick the plural form and once as the format argument, so a
        // count of 5 picks the form for 5 and inserts 5 into it.
        if (count > 0) {
            // The when is an expression, so it must cover every TabType. PRODUCT_TAB has its own
            // plural even though Screen routes only the four aggregation tabs here.
            val pluralsRes = when (tabType) {
                TabType.AUTHOR_TAB -> R.plurals.search_count_authors
                TabType.PUBLISHER_TAB -> R.plurals.search_count_publishers
                TabType.PUBLISHER_SERIES_TAB -> R.plurals.search_count_publisher_series
                TabType.BOOK_CYCLE_TAB -> R.plurals.search_count_book_cycles
                TabType.PRODUCT_TAB -> R.plurals.search_count_products
            }
            Text(
                text = pluralStringResource(pluralsRes, count, count),
                modifier = modifier,
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.bodyM
            )
        }
    }

    /**
     * One-column paged list for an aggregation tab, with the total count as its header. The count
     * comes from the state's aggregation entry rather than from the paging items, so it does not
     * depend on how many pages are loaded.
     */
    @Composable
    private fun renderAggregations(
        searchResultAggregationPagingItems: LazyPagingItems<SearchResult.SearchAggregationItemWithId>,
        count: Int,
        tabType: TabType,
        onAggregationClick: (SearchResult.SearchAggregationItemWithId) -> Unit,
        onSendErrorReport: (Map<String, String>) -> Unit
    ) {
        searchResultAggregationPagingItems.itemCount
        val context = requireContext()

        // headerPadding is 0 here because renderAggregationsCount applies its own 16 dp side and
        // bottom padding.
        PagedListContent(
            columns = 1,
            horizontalSpacing = 0,
            listItems = searchResultAggregationPagingItems,
            verticalSpacing = 16,
            headerPadding = 0,
            header = {
                renderAggregationsCount(
                    count,
                    tabType,
                    Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                )
            },
            listItemComposable = { item, _ ->
                AggregationItem(item = item, onClick = { onAggregationClick(item) })
            },
            context = context,
            onSendReport = { onSendErrorReport(it) }
        )
    }

    /**
     * Decides what fills the product grid's empty slot. When isEmpty is true, which SearchBody
     * sets when filters are applied, it shows the filter empty state. Otherwise it shows a second
     * paged grid of personal recommendations under the search-in-goods header.
     */
    @Composable
    fun renderPersonalRecommends(
        personalRecommends: LazyPagingItems<ProductStateful>,
        isEmpty: Boolean,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, Int) -> Unit,
        onChitAiInfoIconClick: () -> Unit
    ) {

        if (isEmpty) {
            EmptyState(Modifier.fillMaxWidth())
        } else {
            // The header and emptyView both use renderHeader; only the emptyView version adds 16
            // by 20 dp padding.
            renderRecommendations(
                personalRecommendProducts = personalRecommends,
                header = {
                    Column {
                        renderHeader()
                        // The info block appears only once at least one recommendation is loaded;
                        // with itemCount 0 the header keeps just the title and description.
                        if (personalRecommends.itemCount != 0) {
                            Spacer(modifier = Modifier.height(44.dp))
                            ChitAiInfoBlock(onInfoIconClick = onChitAiInfoIconClick)
                        }
                    }
                },
                emptyView = {
                    renderHeader(Modifier.padding(horizontal = 16.dp, vertical = 20.dp))
                },
                onProductActionClick = onProductActionClick,
                onProductBookmarkClick = onProductBookmarkClick,
                onProductClick = onProductClick
            )
        }
    }

    /**
     * Same two-column layout and card wiring as ProductGridHost, but over the recommendations list
     * and with the caller's emptyView as its empty slot.
     */
    @Composable
    private fun renderRecommendations(
        personalRecommendProducts: LazyPagingItems<ProductStateful>,
        header: @Composable () -> Unit = {},
        emptyView: @Composable () -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, Int) -> Unit,
    ) {
        val contentPadding = PaddingValues(vertical = 12.dp)

        // Error reports from this grid go to a no-op, while ProductGridHost forwards them to
        // onSendErrorReport.
        PagedListContent(
            columns = 2,
            horizontalSpacing = 16,
            listItems = personalRecommendProducts,
            contentPadding = contentPadding,
            verticalSpacing = 24,
            header = header,
            listItemComposable = { productStateful, index ->
                ProductCard(
                    context = requireContext(),
                    item = productStateful,
                    isRatingEnabled = true,
                    onProductActionClickListener = { action -> onProductActionClick(action) },
                    onProductBookmarksClickListener = { state -> onProductBookmarkClick(state) },
                    onProductClickListener = { product -> onProductClick(product, index) }
                )
            },
            context = requireContext(),
            emptySlot = { emptyView() },
            onSendReport = {}
        )
    }

    @Composable
    fun renderTabs(
        tabs: List<SearchScreenState.TabItem>,
        onTabClick: (SearchScreenState.TabItem) -> Unit
    ) {
        // Takes the index of the first selected tab. For tabs Products and Authors with Authors
        // selected, this gives 1. If no tab is selected, firstOrNull is null and indexOf returns
        // -1, so the row is skipped and tabPositions[selectedIndex] is never read out of range.
        val selectedIndex = tabs.indexOf(tabs.firstOrNull { it.isSelected })
        if (selectedIndex < 0) return
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
            contentColor = BaseChGTheme.colorScheme.brandBlue800,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex])
                )
            },
            divider = {}
        ) {
            // Each tab's selected flag comes from its own isSelected, not from the computed index.
            // A tap only sends the tab back through onTabClick; the row changes when the state
            // does.
            tabs.forEach { tab ->
                Tab(
                    selected = tab.isSelected,
                    onClick = { onTabClick(tab) },
                    text = { Text(text = stringResource(tab.tab.titleRes())) }
                )
            }
        }
    }

    /**
     * Title and description shared by the recommendation header and the recommendation empty view,
     * stacked with an 8 dp gap.
     */
    @Composable
    fun renderHeader(modifier: Modifier = Modifier) {
        Column(modifier = modifier) {
            Text(
                text = stringResource(R.string.search_in_goods),
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.titleM
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.description_by_searching),
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.bodyM
            )
        }
    }

    /**
     * Builds one lazy paging list per aggregation tab from the state LiveData. The mapper picks
     * the aggregation whose tabType matches and falls back to an empty PagingData when the state
     * has none, so a tab without results shows no rows instead of failing.
     */
    @Composable
    private fun rememberAggregationItems(
        tabType: TabType
    ): LazyPagingItems<SearchResult.SearchAggregationItemWithId> {
        val mapper = remember(tabType) {
            { screenState: SearchScreenState ->
                screenState.aggregations.firstOrNull { it.tabType == tabType }?.value
                    ?: PagingData.empty()
            }
        }
        // Keyed on the remembered mapper, so the mapped flow is built once per tabType and
        // survives recomposition. Rebuilding the flow on every pass would give
        // collectAsLazyPagingItems a new source each time.
        return remember(mapper) { viewModel.getState().map(mapper).asFlow() }.collectAsLazyPagingItems()
    }

    /**
     * Pairs an applied filter with its primary and secondary label text; either text may be null.
     */
    data class AppliedFilterLabel(
        val appliedFilter: FacetFilterShortInfo,
        val labelPrimaryText: String?,
        val labelSecondaryText: String?
    )

    /**
     * Stateless layout for the whole screen: every value and callback comes from renderScreen. The
     * tab row always comes first, and below it the selected tab decides the body.
     */
    @Composable
    fun Screen(
        state: SearchScreenState?,
        searchResultProductsPagingItems: LazyPagingItems<ProductStateful>,
        personalRecommends: LazyPagingItems<ProductStateful>,
        searchResultAggregationsMap: Map<TabType, LazyPagingItems<SearchResult.SearchAggregationItemWithId>>,
        lazyGridState: LazyGridState,
        onClearSearch: () -> Unit,
        onBack: () -> Unit,
        onSearchInputClick: () -> Unit,
        onTabClick: (SearchScreenState.TabItem) -> Unit,
        onAggregationClick: (SearchResult.SearchAggregationItemWithId) -> Unit,
        onSendErrorReport: (Map<String, String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, Int) -> Unit,
        onFiltersClick: () -> Unit,
        onSortClick: () -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onChitAiInfoIconClick: () -> Unit,
        onClearFiltersClick: () -> Unit
    ) {
        /**
         * State is null until the LiveData has a value; until then only an empty Scaffold with
         * system-bar padding is shown.
         */
        if (state != null) {
            val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
            Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = {
                    SearchTopBar(
                        title = state.searchQuery,
                        onBack = onBack,
                        onSearch = onSearchInputClick
                    )
                },
                backgroundColor = backgroundColor
            ) { paddingValues ->
                Column(modifier = Modifier.padding(paddingValues)) {
                    renderTabs(state.tabs, onTabClick)
                    // A null selectedTab leaves only the tab row, and renderTabs draws nothing
                    // when no tab is selected. The four aggregation tabs look up their paging list
                    // in searchResultAggregationsMap and their count in state.aggregations,
                    // defaulting to 0, which hides the count header.
                    when (val tabType = state.selectedTab) {
                        null -> Unit
                        // The products tab draws nothing below the tabs when productsState is
                        // null.
                        TabType.PRODUCT_TAB -> state.productsState?.let { products ->
                            SearchBody(
                                state = products,
                                searchResultProductsPagingItems = searchResultProductsPagingItems,
                                personalRecommends = personalRecommends,
                                lazyGridState = lazyGridState,
                                onProductActionClick = onProductActionClick,
                                onProductBookmarkClick = onProductBookmarkClick,
                                onProductClick = onProductClick,
                                onFiltersClick = onFiltersClick,
                                onSortClick = onSortClick,
                                onRemoveFilterClick = onRemoveFilterClick,
                                onSendErrorReport = onSendErrorReport,
                                onChitAiInfoIconClick = onChitAiInfoIconClick,
                                onClearFiltersClick = onClearFiltersClick
                            )
                        }

                        else -> searchResultAggregationsMap[tabType]?.let { aggregationItems ->
                            renderAggregations(
                                searchResultAggregationPagingItems = aggregationItems,
                                count = state.aggregations.firstOrNull { it.tabType == tabType }?.count ?: 0,
                                tabType = tabType,
                                onAggregationClick = onAggregationClick,
                                onSendErrorReport = onSendErrorReport
                            )
                        }
                    }
                }
            }
        } else {
            Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = {}
            ) { }
        }
    }

    /**
     * Collects the view model state into Compose and wires every Screen callback to a view model
     * event, a navigation or the sort dialog.
     */
    @Composable
    override fun renderScreen() {
        // observeAsState starts as null, which Screen turns into an empty scaffold.
        val state by viewModel.getState().observeAsState()
        // The grid state is hoisted here so SearchBody can show or hide the filters bar from the
        // scroll direction.
        val lazyGridState = rememberLazyGridState()
        // Products and recommendations each get their own flow mapped from the same state
        // LiveData, with an empty PagingData when productsState is null. The remember without keys
        // keeps one flow for the life of this composition, so every state emission is collected
        // into the same LazyPagingItems.
        val searchResultProducts = remember {
            viewModel.getState()
                .map { it.productsState?.products ?: PagingData.empty() }
                .asFlow()
        }.collectAsLazyPagingItems()
        val personalRecommendProducts = remember {
            viewModel.getState()
                .map { it.productsState?.personalProducts ?: PagingData.empty() }
                .asFlow()
        }.collectAsLazyPagingItems()
        // Only the four aggregation tabs are mapped; PRODUCT_TAB uses the two flows above and is
        // handled before the map lookup in Screen. The map itself is rebuilt on recomposition, but
        // each value comes from a remembered flow.
        val searchResultAggregationsMap = mapOf(
            TabType.AUTHOR_TAB to rememberAggregationItems(TabType.AUTHOR_TAB),
            TabType.PUBLISHER_TAB to rememberAggregationItems(TabType.PUBLISHER_TAB),
            TabType.PUBLISHER_SERIES_TAB to rememberAggregationItems(TabType.PUBLISHER_SERIES_TAB),
            TabType.BOOK_CYCLE_TAB to rememberAggregationItems(TabType.BOOK_CYCLE_TAB)
        )
        Screen(
            state = state,
            searchResultProductsPagingItems = searchResultProducts,
            personalRecommends = personalRecommendProducts,
            searchResultAggregationsMap = searchResultAggregationsMap,
            lazyGridState = lazyGridState,
            onClearSearch = {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "clearSearchQuery",
                    true
                )

                findNavController().popBackStack()
            },
            onBack = {
                findNavController().popBackStack()
            },
            onSearchInputClick = {
                // Current query is handed back to the previous screen
                viewModel.getState().value?.searchQuery?.let { query ->
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "searchQuery",
                        query
                    )
                }
                findNavController().popBackStack()
            },
            onTabClick = { tab ->
                viewModel.handleEvent(SearchAction.OnTabClick(tab))
            },
            onAggregationClick = { item ->
                when (state?.selectedTab) {
                    // The tab is read from state when the item is tapped. Author, publisher series
                    // and book cycle ids arrive as strings and must parse as Int. An id of "42"
                    // opens the listing filtered by author 42, while a non-numeric id makes the
                    // tap do nothing.
                    TabType.AUTHOR_TAB -> {
                        val authorIdInt = item.id.toIntOrNull()
                        if (authorIdInt != null) {
                            navigate(
                                AppNavDirections.libraListingAction(
                                    item.searchAggregationItem.title,
                                    FilterUrlBuilder.buildAuthorFilter(authorIdInt)
                                )
                            )
                        }
                    }

                    // Publishers are opened by the item's url and title rather than by id, so no
                    // numeric parse is needed.
                    TabType.PUBLISHER_TAB -> {
                        navigate(
                            AppNavDirections.productListAction(
                                arrayOf(item.searchAggregationItem.url),
                                item.searchAggregationItem.title,
                                1
                            )
                        )
                    }

                    // Same rule as authors, using the publisher series filter instead of the
                    // author filter.
                    TabType.PUBLISHER_SERIES_TAB -> {
                        val publisherSeriesId = item.id.toIntOrNull()
                        if (publisherSeriesId != null) {
                            navigate(
                                AppNavDirections.libraListingAction(
                                    item.searchAggregationItem.title,
                                    FilterUrlBuilder.buildPublisherSeriesFilter(publisherSeriesId)
                                )
                            )
                        }
                    }

                    // Book cycles open their series detail screen directly rather than a filtered
                    // listing.
                    TabType.BOOK_CYCLE_TAB -> {
                        val bookCycleIdInt = item.id.toIntOrNull()
                        if (bookCycleIdInt != null) {
                            navigate(AppNavDirections.toBookSeriesDetailAction(bookCycleIdInt))
                        }
                    }

                    // The products tab has no aggregation items, and with no selected tab there is
                    // nothing to open, so both taps are ignored.
                    TabType.PRODUCT_TAB -> {
                    }

                    null -> {
                    }
                }
            },
            onSendErrorReport = {
                (activity as MainActivity).applyTrackingParams(it)
                hideKeyboard()
                Snackbar.make(requireView(), R.string.message_send_message, Snackbar.LENGTH_LONG).apply {
                    // Tracking params go to the activity cast as MainActivity, which throws if it
                    // is any other class, and the keyboard is hidden. The snackbar on this
                    // fragment's view then gets the app's background before show, and navigateUp
                    // leaves the screen afterwards.
                    val snackView = this.view
                    snackView.setBackgroundResource(R.drawable.bg_snackbar)
                }.show()

                findNavController().navigateUp()
            },
            onProductActionClick = { productAction ->

                if (productAction is ProductAction.ProductActionItem) {
                    // Only item actions carry a product here, so only they get the list analytics
                    // fields set to this screen's name before dispatch.
                    productAction.product.entity.setAnalyticListFields(screenName)
                }

                dispatchProductAction(
                    action = productAction,
                    viewModel = viewModel,
                    navController = findNavController(),
                    featureFlagsPublicProvider = featureFlagsProvider,
                    bottomBarTabsNavigationHandler = requireActivity() as MainNavigator
                )

            },
            onProductBookmarkClick = { productState ->
                productState.product.entity.setAnalyticListFields(screenName)
                dispatchBookmarkAction(
                    action = productState,
                    viewModel = viewModel
                )

            },
            onProductClick = { product, position ->
                openProductDetails(
                    product = product,
                    contentListName = null,
                    navController = findNavController(),
                    productShelf = null,
                    productShelfIndex = position,
                    featureFlagsPublicProvider = featureFlagsProvider,
                )
            },
            onFiltersClick = {
                navigate(SearchFragmentDirections.toSearchFacetFilters(viewModel.getFilterQuery()))
            },
            onSortClick = {
                appAnalyticsManager.trackCustomEvent(fbElementName = "sort", fbContentType = "Поиск")
                dialog?.show()
            },
            onRemoveFilterClick = { appliedFilter ->
                viewModel.handleEvent(SearchAction.RemoveFilter(appliedFilter.id))
            },
            onChitAiInfoIconClick = {
                navigate(AppNavDirections.toChitAiAction(ChitAiType.PERSONAL_RECOMMENDATION))
            },
            onClearFiltersClick = {
                viewModel.handleEvent(SearchAction.ClearFilters)
            },
        )
    }

    /**
     * These three methods pass their arguments unchanged to the two delegates. The product and
     * bookmark handling lives there; this fragment only supplies the view model, nav controller,
     * feature flags and the activity as MainNavigator.
     */
    fun dispatchProductAction(
        action: ProductAction,
        viewModel: SearchViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
        bottomBarTabsNavigationHandler: MainNavigator
    ) {
        productActionDelegate.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler
        )
    }

    fun dispatchBookmarkAction(action: ProductState, viewModel: SearchViewModel) {
        bookmarkActionDelegate.dispatch(action, viewModel)
    }

    /**
     * renderScreen passes null for contentListName and productShelf, so only the grid index
     * carries position information.
     */
    fun openProductDetails(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider
    ) {
        productActionDelegate.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider
        )
    }

    /**
     * Registers two observers: one turns one-off effects into messages, the other keeps the sort
     * dialog's options current.
     */
    override fun onViewReady() {
        super.onViewReady()

        observe(viewModel.getEffects()) { event ->
            when (event) {

                is SearchEffect.BasePagedProductsEffect -> {
                    // Product effects are unwrapped and shown through MainActivity messages, and
                    // ClearEffect needs no UI. Dismiss uses a nullable cast and ?. so a missing
                    // activity skips the message, while the other branches cast directly.
                    when (val effect = event.basePagedProductsEffect) {
                        is ScreenEffect.Dismiss -> {
                            (activity as MainActivity?)?.showMessageById(R.string.product_deleted_sucessfully)
                        }

                        is ScreenEffect.ShowPreorderDialog -> {
                            (activity as MainActivity).showMessageById(R.string.product_preorder_unavailable)
                        }

                        is ScreenEffect.ErrorMessage -> {
                            (activity as MainActivity).showErrorMessage(effect.text)
                        }

                        is ScreenEffect.ClearEffect -> Unit
                    }
                }

                is SearchEffect.ErrorLoadingFilters -> {
                    // A failure to load filters is shown as a snackbar with the effect's message.
                    showSnackbar(event.message)
                }
            }
        }

        observe(viewModel.getState()) { state ->
            val sortOptions = state.productsState?.sorts
            // A null or empty sort list leaves the dialog as it was. Otherwise every state
            // emission sets the options and the selection callback again, so a later state with
            // different sorts replaces the earlier ones.
            if (!sortOptions.isNullOrEmpty()) {
                // On selection the sort is tracked and the sheet closes, and only then does
                // ApplySort go to the view model.
                dialog?.setSortOptions(sortOptions) { sortType ->
                    appAnalyticsManager.trackSort("Поиск", sortType.name)
                    dialog?.dismiss()
                    viewModel.handleEvent(SearchAction.ApplySort(sortType))
                }
            }
        }

    }

    /**
     * Runs before the view exists. The first viewModel access resolves the searchFragment back
     * stack entry, which throws if that destination is not on the nav back stack. A recreated
     * fragment runs this again against the same view model, so these three calls can reach it more
     * than once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // InitSearchQuery is sent only when the argument carries a query.
        args.searchQuery?.let { searchQuery ->
            viewModel.handleEvent(SearchAction.InitSearchQuery(searchQuery))
        }
        viewModel.observeCartDiffs()
        viewModel.applyAddedFilters(args.addedFilters)
    }

    /**
     * The bottom sheet is dismissed before super.onDestroy so its window is not left showing once
     * the fragment is gone; reading dialog here creates it if it was never used.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /** The tab row's label for each result tab. */
    private fun TabType.titleRes(): Int = when (this) {
        // Exhaustive when: a new TabType fails to compile until it gets a title here and a plural
        // in renderAggregationsCount.
        TabType.PRODUCT_TAB -> R.string.search_tab_products
        TabType.AUTHOR_TAB -> R.string.search_suggestion_section_author
        TabType.PUBLISHER_TAB -> R.string.search_suggestion_section_publisher
        TabType.PUBLISHER_SERIES_TAB -> R.string.search_suggestion_section_publisher_series
        TabType.BOOK_CYCLE_TAB -> R.string.search_suggestion_section_book_cycle
    }

    companion object
}
