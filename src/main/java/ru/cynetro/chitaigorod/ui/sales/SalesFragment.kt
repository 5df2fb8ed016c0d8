/*
 * Shows the sales catalogue as a paged two-column grid of product cards, with an info card, a sort
 * and filter bar and a product count above the list, under a search top bar. onCreate tells the
 * view model the screen opened and adds the filters passed in navigation arguments. While the view
 * is started, onViewReady forwards every applied-filter emission to the view model and turns its
 * effects into messages and snackbars. renderScreen builds the scaffold, and SalesScreen collects
 * state and paging data, tracks whether the list header is visible and wires every callback into
 * the stateless renderContent layout. Product actions, bookmarks and opening product details go
 * through two delegates typed on SalesViewModel.
 */
package ru.cynetro.chitaigorod.ui.sales

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.components.BrandBar
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import app.ui.components.SnackbarHost
import app.ui.components.BrandColor as SnackbarStyle
import app.extensions.hideKeyboard
import app.state.FeatureFlagsProvider
import app.search.filters.AppliedFilters as FilterBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.compose.isScrollingUpGrid as isScrollingUp
import libra.state.LibraListAction
import libra.state.LibraProductsListState
import libra.state.PagedProductsEffect
import app.inject.AppNavDirections
import app.filter.EmptyState as NotFoundPlaceholder
import app.product.dialog.ProductActionNavigator as ProductActionDelegate
import app.product.dialog.ProductActionDispatcher as ProductBookmarkDelegate
import app.product.dialog.ScreenEffect
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import sales.SalesFragmentArgs
import app.sales.SalesViewModel
import app.topbar.SearchTopBar
import app.typography.body
import app.typography.defaultTypography
import app.ui.infocard.MoreInfoSection as EmptyState
import app.ui.infocard.RewardBanner as MoreInfoCard
import androidx.fragment.app.createViewModelLazy
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider

/**
 * Builds on BaseComposableFragment and uses its observe, showSnackbar, navigateSafely,
 * snackbarHostState, featureFlagsProvider and appAnalyticsManager members.
 */
class SalesFragment : BaseComposableFragment() {
    /**
     * Handles card actions and opening product details for this screen. onProductAction and
     * onProductOpen forward to it.
     */
    private val productActionDelegate = ProductActionDelegate<SalesViewModel>()
    /**
     * Handles bookmark toggles. onProductBookmark forwards to it.
     */
    private val productBookmarkDelegate = ProductBookmarkDelegate<SalesViewModel>()
    /**
     * Supplies addedFilters, which onCreate hands to the view model.
     */
    private val navArgs by navArgs<SalesFragmentArgs>()
    /**
     * Created lazily on first access, which is onCreate. The ViewModelStore comes from
     * FragmentNavStoreProvider with the sales_navigation graph id, and the factory comes from
     * FragmentFactoryProvider.
     */
    private val viewModel: SalesViewModel by createViewModelLazy(
        SalesViewModel::class,
        FragmentNavStoreProvider(this, R.id.sales_navigation),
        factoryProducer = FragmentFactoryProvider(this)
    )

    /** The list name the product actions and bookmarks report to analytics. */
    private val analyticsListName = "sales"

    override val isBottomBarVisible = true

    /**
     * Runs once per fragment instance, not on every view creation. So returning with a recreated
     * view neither reopens the screen nor re-adds the argument filters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ScreenOpened goes out before the argument filters are added. The same action is sent
        // again as the first-page retry in SalesScreen.
        viewModel.dispatch(LibraListAction.ScreenOpened)
        // The filters come from the navigation arguments. Changes to applied filters reach the
        // list through appliedFiltersFlow in onViewReady.
        viewModel.addFilters(navArgs.addedFilters)
    }

    /**
     * Sets up observers tied to the view lifecycle. A new view registers them again.
     */
    override fun onViewReady() {
        super.onViewReady()
        // Uses the view's lifecycle scope, so collection ends when the view is destroyed, not when
        // the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted filter set becomes an ApplyFilters action. The view model both
                // produces the filters and consumes them as an action.
                viewModel.appliedFiltersFlow.collectLatest { viewModel.dispatch(LibraListAction.ApplyFilters(it)) }
            }
        }
        // Only BasePagedProductsEffect is handled. Any other effect the view model emits is
        // ignored here.
        observe(viewModel.event) {
            when (it) {
                is PagedProductsEffect.BasePagedProductsEffect -> {
                    // Dismiss shows the generic error message and ClearEffect shows the
                    // no-connection message, both through MainActivity. ShowPreorderDialog passes
                    // the start date and product to showProductDate.
                    when (val effect = it.basePagedProductsEffect) {
                        is ScreenEffect.Dismiss -> {
                            // If the fragment has no activity, this branch shows nothing.
                            activity?.let {
                                (it as MainActivity).showMessageById(R.string.common_default_error)
                            }
                        }
                        is ScreenEffect.ClearEffect -> {
                            (activity as MainActivity).showMessageById(R.string.common_no_internet_connection_error)
                        }
                        is ScreenEffect.ShowPreorderDialog -> {
                            (activity as MainActivity).showProductDate(effect.startDate, effect.product)
                        }
                        is ScreenEffect.ErrorMessage -> {
                            // Shows the error text from the effect in a red snackbar.
                            showSnackbar(
                                color = SnackbarStyle.RED,
                                message = effect.text
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes all data as parameters and reports every user event through callbacks, which
     * SalesScreen supplies. It picks one of three layouts: a loading bar, the grid, or the grid's
     * empty slot.
     */
    @Composable
    private fun renderContent(
        productsListItems: LazyPagingItems<ProductStateful>,
        screenState: LibraProductsListState,
        lazyGridState: LazyGridState,
        onMoreInfoClick: () -> Unit,
        onSendErrorReport: (Map<String, String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (productStateful: ProductStateful, productIndex: Int) -> Unit,
        onSortClick: () -> Unit,
        onFiltersClick: () -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit,
        isViewBeforeListVisible: Boolean,
        hasAppliedFilters: Boolean,
        alsoOnFirstPageRetry: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // While loading, the grid is not composed at all. Its scroll state survives because
        // SalesScreen remembers lazyGridState outside this branch.
        if (screenState.isLoading) {
            // Fills the whole content area in place of the list.
            BrandBar(
                modifier = modifier.fillMaxSize()
            )
        } else {
            // The pinned filter bar sits above the grid in this column, so when it appears it
            // pushes the grid down instead of overlaying it.
            Column(
                modifier = modifier,
            ) {
                // Filter bar pinned above the grid while scrolling up once the list header is off screen
                AnimatedVisibility(
                    visible = lazyGridState.isScrollingUp() &&
                            hasAppliedFilters &&
                            !isViewBeforeListVisible &&
                            productsListItems.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    // Shown only when all four conditions hold: the grid scrolls upward, filters
                    // are applied, the header keyed viewBeforeList is off screen, and at least one
                    // item is loaded. For example, with two filters applied, scrolling down past
                    // the header and then back up shows this bar. It hides again once the header's
                    // own FilterBar comes into view, so two bars never show together. When no sort
                    // is applied it falls back to sorts.first(), which throws on an empty list, so
                    // sorts must be non-empty.
                    FilterBar(
                        screenState.appliedSort ?: screenState.sorts.first(),
                        true,
                        onSortClick,
                        onFiltersClick,
                        screenState.hasAppliedFilters,
                        screenState.appliedFilters,
                        { onRemoveFilterClick(it) },
                        { onClearFiltersClick() }
                    )
                }

                // The grid has two columns. Each card passes its index to onProductClick for
                // position tracking. onLoad is wired to alsoOnFirstPageRetry, which SalesScreen
                // makes dispatch ScreenOpened again. The header receives no extra padding.
                PagedListContent(
                    columns = 2,
                    horizontalSpacing = 16,
                    listItems = productsListItems,
                    contentPadding = PaddingValues(vertical = 12.dp),
                    verticalSpacing = 24,
                    header = {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The padding separates the card from the screen edges and from the
                            // filter bar below it.
                            MoreInfoCard(
                                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 20.dp),
                                onMoreInfoClick
                            )
                            // The header copy of the filter bar. It takes the same arguments as
                            // the pinned copy and the empty-state copy, so a change to one should
                            // be made to all three.
                            FilterBar(
                                screenState.appliedSort ?: screenState.sorts.first(),
                                true,
                                onSortClick,
                                onFiltersClick,
                                screenState.hasAppliedFilters,
                                screenState.appliedFilters,
                                { onRemoveFilterClick(it) },
                                { onClearFiltersClick() }
                            )
                            // The count line is left out when the total is zero. That happens, for
                            // example, while the view model has not yet reported a total.
                            if (screenState.productsTotalCount != 0) {
                                // Keeps the count from touching the filter bar.
                                Spacer(Modifier.height(24.dp))
                                // The total is used both to pick the plural form and as the format
                                // argument. For example, 5 products selects the form for 5 and
                                // fills in the number 5.
                                Text(
                                    text = pluralStringResource(
                                        R.plurals.sales_products_count,
                                        screenState.productsTotalCount,
                                        screenState.productsTotalCount
                                    ),
                                    style = defaultTypography.body,
                                    color = BaseChGTheme.colorScheme.base500,
                                    modifier = Modifier.padding(horizontal = 16.dp)
                                )
                            }
                        }
                    },
                    headerPadding = 0,
                    listItemComposable = { product, index ->
                        ProductCard(
                            isRatingEnabled = true,
                            context = requireContext(),
                            item = product,
                            onProductActionClickListener = { onProductActionClick(it) },
                            onProductBookmarksClickListener = { onProductBookmarkClick(it) },
                            onProductClickListener = { onProductClick(it, index) }
                        )
                    },
                    context = requireContext(),
                    emptySlot = {
                        if (screenState.hasAppliedFilters) {
                            // When filters are applied but nothing matches, the filter bar stays
                            // visible so filters can still be removed or cleared.
                            Column(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The same arguments as the other two FilterBar calls. Here it is
                                // always composed with hasAppliedFilters true.
                                FilterBar(
                                    screenState.appliedSort ?: screenState.sorts.first(),
                                    true,
                                    onSortClick,
                                    onFiltersClick,
                                    screenState.hasAppliedFilters,
                                    screenState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() }
                                )
                                // Leaves space between the bar and the placeholder.
                                Spacer(Modifier.height(48.dp))
                                // Shown only in the applied-filters branch of the empty slot.
                                NotFoundPlaceholder()
                            }
                        } else {
                            // With no filters, an empty list shows this section, which opens the
                            // same info sheet as the header card.
                            EmptyState(onMoreInfoClick = onMoreInfoClick)
                        }
                    },
                    onSendReport = { onSendErrorReport(it) },
                    gridState = lazyGridState,
                    onLoad = alsoOnFirstPageRetry
                )
            }
        }
    }

    /**
     * The top bar's back button pops the navigation stack, and its search button opens search
     * suggestions through navigateSafely. The scaffold's content padding is passed to SalesScreen.
     */
    @Composable
    override fun renderScreen() {
        // The colour scheme is read once here to set the scaffold's container colour.
        val colors = BaseChGTheme.colorScheme
        // statusBarsPadding keeps the top bar below the system status bar.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                SearchTopBar(
                    title = stringResource(R.string.main_bottom_bar_menu_item_sales),
                    onBack = { findNavController().popBackStack() },
                    onSearch = { navigateSafely(AppNavDirections.toSearchSuggestionAction()) }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = colors.bgFlatBase,
        ) { paddings ->
            SalesScreen(paddings)
        }
    }

    /**
     * Collects the screen state and paging data and derives header visibility. It translates the
     * layout's callbacks into view model actions, navigation and bottom sheets.
     */
    @Composable
    private fun SalesScreen(paddings: PaddingValues) {
        // Each new state recomposes this screen and the layout built from it.
        val screenState by viewModel.state.collectAsState()
        // The LazyPagingItems serve the grid and its item count, which the pinned filter bar
        // checks.
        val items = viewModel.getPagingDataFlow().collectAsLazyPagingItems()
        // Remembered here so the scroll position survives the loading branch of renderContent.
        val lazyGridState = rememberLazyGridState()
        // derivedStateOf limits recomposition to moments when the boolean flips, not every layout
        // pass during scrolling.
        val showViewBefore by remember {
            derivedStateOf {
                // True while an item keyed viewBeforeList is in the visible items. That key has to
                // match the header key that PagedListContent uses.
                lazyGridState.layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" }
            }
        }
        // Keyed on visibility, so it runs on first composition and on each change. screenState is
        // read as it stood when the effect started.
        LaunchedEffect(showViewBefore) {
            // For example, scrolling back to the top with no filters applied makes the flag true
            // and resets the sort. With filters applied, the chosen sort is kept.
            if (showViewBefore && !screenState.hasAppliedFilters) {
                viewModel.dispatch(LibraListAction.ResetSort)
            }
        }

        // The info actions open SalesInfoBottomSheet. The error report applies tracking params,
        // hides the keyboard and shows a long blue snackbar. The sort sheet gets the sort list and
        // the current sort, falling back to the first, and applying a sort dispatches ApplySort.
        // Opening filters navigates with viewModel.filters. Opening a product passes a null list
        // name, a null shelf and shelf index -1, then tracks the clicked position under "sales".
        renderContent(
            modifier = Modifier.padding(paddings),
            productsListItems = items,
            screenState = screenState,
            lazyGridState = lazyGridState,
            onMoreInfoClick = {
                SalesInfoBottomSheet().show((activity as MainActivity).supportFragmentManager, null)
            },
            onSendErrorReport = {
                (activity as MainActivity).applyTrackingParams(it)
                hideKeyboard()
                showSnackbar(
                    color = SnackbarStyle.BRAND_BLUE,
                    message = getString(R.string.search_filter_tracking_success_text),
                    duration = SnackbarDuration.Long
                )
            },
            onProductActionClick = { action ->
                if (action is ProductAction.ProductActionItem) {
                    // Only ProductActionItem actions carry a product to tag. Other action types
                    // reach the delegate untagged, while bookmark clicks are always tagged.
                    action.product.entity.setAnalyticListFields(analyticsListName)
                }
                onProductAction(
                    action,
                    viewModel,
                    findNavController(),
                    featureFlagsProvider,
                    requireActivity() as BottomBarTabsNavigationHandler
                )
            },
            onProductBookmarkClick = { action ->
                action.product.entity.setAnalyticListFields(analyticsListName)
                onProductBookmark(action, viewModel)
            },
            onProductClick = { productStateful, index ->
                onProductOpen(productStateful, null, findNavController(), null, -1, featureFlagsProvider)
                appAnalyticsManager.trackProductPosition(productStateful, index, "sales")
            },
            onSortClick = {
                val sheet = LibraSortBottomSheet()
                sheet.configure(
                    screenState.sorts,
                    screenState.appliedSort ?: screenState.sorts.first(),
                    { viewModel.dispatch(LibraListAction.ApplySort(it)) },
                    "\u0420\u0430\u0441\u043f\u0440\u043e\u0434\u0430\u0436\u0430"
                )
                sheet.show((activity as MainActivity).supportFragmentManager, null)
            },
            onFiltersClick = {
                navigateSafely(SalesFragmentDirections.actionSalesFragmentToLibraFilters(viewModel.filters))
            },
            onRemoveFilterClick = { viewModel.dispatch(LibraListAction.RemoveFilter(it.id)) },
            onClearFiltersClick = { viewModel.dispatch(LibraListAction.ClearFilters) },
            isViewBeforeListVisible = showViewBefore,
            hasAppliedFilters = screenState.hasAppliedFilters,
            alsoOnFirstPageRetry = { viewModel.dispatch(LibraListAction.ScreenOpened) }
        )
    }

    /**
     * The navigation handler passed in from SalesScreen is the activity, cast, so the hosting
     * activity must implement that type.
     */
    fun onProductAction(
        action: ProductAction,
        viewModel: SalesViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: BottomBarTabsNavigationHandler
    ) {
        // All arguments are forwarded unchanged.
        productActionDelegate.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler
        )
    }

    /**
     * Forwards the bookmark state and view model to the bookmark delegate.
     */
    fun onProductBookmark(action: ProductState, viewModel: SalesViewModel) {
        productBookmarkDelegate.dispatch(action, viewModel)
    }

    /**
     * SalesScreen calls this with a null list name and shelf and with shelf index -1.
     */
    fun onProductOpen(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) {
        // The arguments are forwarded to the action delegate in the same order.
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
     * Declares no members.
     */
    companion object
}
