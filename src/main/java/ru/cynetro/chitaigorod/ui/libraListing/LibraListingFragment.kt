/*
 * Shows a paged two-column product listing built from navigation arguments, with sort and filter
 * controls, and sends user actions to a LibraListingViewModel. onCreate starts the listing once
 * from the arguments. onViewReady forwards applied-filter changes to the ViewModel as actions and
 * turns its auth and effect events into messages, snackbars and a preorder dialog. renderScreen
 * collects the UI state and paging data and hands them, with callbacks, to ProductsListing, which
 * chooses between a loading placeholder, the grid with its header, and the empty slots. Card
 * actions, bookmarks and product opening go through a ProductActionNavigator and a
 * ProductActionDispatcher owned by the fragment.
 */
package ru.cynetro.chitaigorod.ui.libraListing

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
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import app.filter.EmptyState
import app.ui.catalog.EmptyStateView
import app.ui.components.PagedListContent
import app.ui.components.ProductCardPlaceholder
import app.ui.components.ProductCard
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ScreenEffect
import app.search.filters.AppliedFilters
import app.state.FeatureFlagsProvider
import app.ui.compose.isScrollingUpGrid
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.filter2.LibraListingFragmentArgs
import app.filter2.LibraListingScreenState
import listing.LibraListingTypes
import app.filter2.LibraListingViewModel
import libra.state.LibraListAction
import libra.state.PagedProductsEffect
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.topbar.drawNavTopBar
import app.typography.defaultTypography
import app.typography.textStyle12Line16SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg001Weight4
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider

class LibraListingFragment : BaseComposableFragment() {

    /**
     * One navigator instance serves both handleProductAction and openProduct, so card actions and
     * opening product details share it.
     */
    private val productActionHandler = ProductActionNavigator<LibraListingViewModel>()
    /**
     * Receives bookmark taps through handleBookmarkAction.
     */
    private val productBookmarkHandler = ProductActionDispatcher<LibraListingViewModel>()

    /**
     * Overridden as true, so the base fragment is told to keep the bottom bar shown on this
     * screen.
     */
    override val isBottomBarVisible: Boolean = true

    /**
     * Read first in onCreate, and again in ForeignAgentNote for the listing type.
     */
    private val args: LibraListingFragmentArgs by navArgs()
    /**
     * The lazy delegate builds the ViewModel on first access, which is the startListing call in
     * onCreate. Its store comes from FragmentNavStoreProvider for libra_listing_graph and its
     * factory from FragmentHostActivityFactoryProvider.
     */
    private val viewModel: LibraListingViewModel by createViewModelLazy(
        LibraListingViewModel::class,
        FragmentNavStoreProvider(this, R.id.libra_listing_graph),
        factoryProducer = FragmentHostActivityFactoryProvider(this),
    )

    companion object {}

    /**
     * Sets up subscriptions that are tied to the view lifecycle, so they are dropped with the view
     * and set up again when it is recreated.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return. A
            // fresh collector gets whatever the flow emits to new subscribers, and that value is
            // dispatched again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished dispatch for an older filter set as soon as
                // a newer one arrives.
                viewModel.appliedFiltersFlow.collectLatest {
                    viewModel.dispatch(LibraListAction.ApplyFilters(it))
                }
            }
        }
        // Shows a sign-in prompt when a wishlist action needs authentication.
        observe(viewModel.wishlistAuthEventLive) { (activity as MainActivity?)?.showMessageById(R.string.product_action_sign_in_required) }
        // Shows an unavailable-action message for cart events that need authentication.
        observe(viewModel.cartAuthEventLiveData()) { (activity as MainActivity).showMessageById(R.string.product_action_unavailable) }
        // Only base paged-product effects are handled. Inside them, only the preorder dialog and
        // error messages cause a reaction, and every other ScreenEffect is ignored.
        observe(viewModel.navigationEvents) { event ->
            when (event) {
                is PagedProductsEffect.BasePagedProductsEffect -> when (val effect = event.basePagedProductsEffect) {
                    is ScreenEffect.ShowPreorderDialog -> (activity as MainActivity).showProductDate(
                        effect.startDate,
                        effect.product,
                    )
                    is ScreenEffect.ErrorMessage -> showSnackbar(effect.text)
                    else -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than in view setup, so recreating the view (for example on
        // returning from the back stack) does not restart the listing. startListing also loads
        // the recommendations of a recommend listing.
        viewModel.startListing(
            args.listName,
            args.filtersSuffix,
            args.isRecommend,
            args.recommendFiltersSuffix,
            args.recommendShelfIdForTitle,
            args.listingType,
            args.listingId,
            args.addedFilters,
        )
    }

    /**
     * Recomposes whenever the UI state or paging data changes. The grid state is remembered here,
     * above the loading switch in ProductsListing, so scroll position survives while the
     * placeholder is shown.
     */
    @Composable
    override fun renderScreen() {
        val screenState by viewModel.uiState.collectAsState()
        // Turns the ViewModel's paging flow into LazyPagingItems that this composition reads and
        // that trigger page loads.
        val products = viewModel.pagingData.collectAsLazyPagingItems()
        val lazyGridState = rememberLazyGridState()

        // The block placed before the product list is still on screen
        val isViewBeforeListVisible by remember {
            // derivedStateOf recomputes on every layout pass but only notifies readers when the
            // boolean actually flips, so scrolling alone does not recompose the screen.
            derivedStateOf {
                lazyGridState.layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" }
            }
        }

        // The effect restarts only when visibility changes, so ScreenOpened is sent each time the
        // header comes back into view, for example after scrolling back to the top. Recommend
        // listings never send it. It is not sent on first composition while the value is still
        // false.
        LaunchedEffect(isViewBeforeListVisible) {
            if (isViewBeforeListVisible && !screenState.isRecommend) {
                viewModel.dispatch(LibraListAction.ScreenOpened)
            }
        }

        // The top bar shows displayTitle on the brand blue background, and its back action pops
        // the nav back stack.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                val base0 = BaseChGTheme.colorScheme.base0
                drawNavTopBar(
                    title = screenState.displayTitle,
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    titleColor = BaseChGTheme.colorScheme.base0,
                    iconColor = base0,
                    onBack = { findNavController().popBackStack() },
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            ProductsListing(
                productsListItems = products,
                screenState = screenState,
                lazyGridState = lazyGridState,
                onSendErrorReport = { report ->
                    (activity as MainActivity).applyTrackingParams(report)
                    hideKeyboard()
                    val snackbar = Snackbar.make(requireView(), R.string.search_error_report_sent, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundResource(R.drawable.search_snackbar_background)
                    snackbar.show()
                    findNavController().popBackStack()
                },
                onProductActionClick = { action ->
                    if (action is ProductAction.AddToCart) {
                        // The list name is written onto the product before the action handler
                        // runs, so the cart add carries it. Other actions are passed on unchanged.
                        action.product.entity.setAnalyticListFields(screenState.displayTitle)
                    }
                    handleProductAction(
                        action,
                        viewModel,
                        findNavController(),
                        featureFlagsProvider,
                        requireActivity() as MainNavigator,
                    )
                },
                onProductBookmarkClick = { action ->
                    action.product.entity.setAnalyticListFields(screenState.displayTitle)
                    handleBookmarkAction(action, viewModel)
                },
                onProductClick = { productStateful, index ->
                    openProduct(
                        productStateful,
                        screenState.displayTitle,
                        findNavController(),
                        screenState.displayTitle,
                        -1,
                        featureFlagsProvider,
                    )
                    appAnalyticsManager.trackProductPosition(productStateful, index, screenState.displayTitle)
                },
                onSortClick = {
                    val sheet = LibraSortBottomSheet()
                    sheet.configure(
                        screenState.libraProductsListState.sorts,
                        screenState.libraProductsListState.appliedSort
                            ?: screenState.libraProductsListState.sorts.first(),
                        { viewModel.dispatch(LibraListAction.ApplySort(it)) },
                        screenState.displayTitle,
                    )
                    sheet.show((activity as MainActivity).supportFragmentManager, null)
                },
                onFiltersClick = {
                    navigate(LibraListingFragmentDirections.actionToLibraFilters(viewModel.filtersSuffix))
                },
                onRemoveFilterClick = { viewModel.dispatch(LibraListAction.RemoveFilter(it.id)) },
                onClearFiltersClick = { viewModel.dispatch(LibraListAction.ClearFilters) },
                isViewBeforeListVisible = isViewBeforeListVisible,
                isRecommend = screenState.isRecommend,
                alsoOnFirstPageRetry = { viewModel.dispatch(LibraListAction.ScreenOpened) },
            )
        }
    }

    /**
     * Shows a full-size placeholder while the list state is loading. Otherwise it shows a column
     * with an animated sticky filter bar above the paged grid. The same AppliedFilters bar appears
     * in three places: sticky, in the grid header and in the empty slot. If no sort is applied,
     * each falls back to the first sort, which needs sorts to be non-empty.
     */
    @Composable
    private fun ProductsListing(
        productsListItems: LazyPagingItems<ProductStateful>,
        screenState: LibraListingScreenState,
        lazyGridState: LazyGridState,
        onSendErrorReport: (Map<String, String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, Int) -> Unit,
        onSortClick: () -> Unit,
        onFiltersClick: () -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit,
        isViewBeforeListVisible: Boolean,
        isRecommend: Boolean,
        alsoOnFirstPageRetry: () -> Unit,
    ) {
        // While loading, the whole column is replaced, so neither filter bar nor grid is composed.
        if (screenState.libraProductsListState.isLoading) {
            ProductCardPlaceholder(modifier = Modifier.fillMaxSize())
        } else {
            Column {
                // Sticky filter bar, shown once the header with the inline filter bar is scrolled away
                AnimatedVisibility(
                    visible = lazyGridState.isScrollingUpGrid() && !isRecommend && !isViewBeforeListVisible &&
                        productsListItems.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    // The sticky bar is shown only when the grid reports scrolling up, the screen
                    // is not a recommend listing, the header is off screen and at least one item
                    // is loaded.
                    AppliedFilters(
                        screenState.libraProductsListState.appliedSort
                            ?: screenState.libraProductsListState.sorts.first(),
                        true,
                        onSortClick,
                        onFiltersClick,
                        screenState.libraProductsListState.hasAppliedFilters,
                        screenState.libraProductsListState.appliedFilters,
                        { onRemoveFilterClick(it) },
                        { onClearFiltersClick() },
                    )
                }
                // A two-column grid with 16 horizontal and 24 vertical spacing, no top padding and
                // 12 dp at the bottom. onLoad is the ScreenOpened dispatch passed in from
                // renderScreen.
                PagedListContent(
                    columns = 2,
                    horizontalSpacing = 16,
                    listItems = productsListItems,
                    contentPadding = PaddingValues(top = 0.dp, bottom = 12.dp),
                    verticalSpacing = 24,
                    header = {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // With zero loaded items the header is an empty column, and the empty
                            // slot draws the filter bar instead.
                            if (productsListItems.itemCount > 0) {
                                AppliedFilters(
                                    screenState.libraProductsListState.appliedSort
                                        ?: screenState.libraProductsListState.sorts.first(),
                                    true,
                                    onSortClick,
                                    onFiltersClick,
                                    screenState.libraProductsListState.hasAppliedFilters,
                                    screenState.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() },
                                )
                                // Only items already loaded in the snapshot are searched, so a
                                // note that appears only on later pages is not shown until those
                                // pages arrive.
                                ForeignAgentNote(productsListItems.itemSnapshotList.items)
                                // The count line is hidden when the total is 0. The total both
                                // picks the plural form and fills the number, so a total of 21
                                // selects the form for 21 and prints 21.
                                if (screenState.libraProductsListState.productsTotalCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            R.plurals.libra_listing_products_count,
                                            screenState.libraProductsListState.productsTotalCount,
                                            screenState.libraProductsListState.productsTotalCount,
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
                                    )
                                }
                            }
                        }
                    },
                    headerPadding = 0,
                    listItemComposable = { product, index ->
                        ProductCard(
                            context = requireContext(),
                            item = product,
                            isRatingEnabled = true,
                            onProductActionClickListener = { onProductActionClick(it) },
                            onProductBookmarksClickListener = { onProductBookmarkClick(it) },
                            onProductClickListener = { onProductClick(it, index) },
                        )
                    },
                    context = requireContext(),
                    emptySlot = {
                        if (screenState.libraProductsListState.hasAppliedFilters) {
                            // With filters applied, the filter bar stays on an empty result so the
                            // user can remove or clear the filters, followed by 48 dp of space and
                            // the filtered empty state.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                AppliedFilters(
                                    screenState.libraProductsListState.appliedSort
                                        ?: screenState.libraProductsListState.sorts.first(),
                                    true,
                                    onSortClick,
                                    onFiltersClick,
                                    screenState.libraProductsListState.hasAppliedFilters,
                                    screenState.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() },
                                )
                                Spacer(modifier = Modifier.height(48.dp))
                                EmptyState()
                            }
                        } else {
                            // Without applied filters, the general empty view is shown with no
                            // filter bar.
                            EmptyStateView()
                        }
                    },
                    onSendReport = { onSendErrorReport(it) },
                    gridState = lazyGridState,
                    onLoad = alsoOnFirstPageRetry,
                )
            }
        }
    }

    /**
     * Draws nothing unless the listing type is a foreign-agent list and some loaded product
     * carries non-empty hasForeignAgentText.
     */
    @Composable
    private fun ForeignAgentNote(products: List<ProductStateful>) {
        // The listing type decides whether any note is considered at all.
        if (LibraListingTypes.isForeignAgentList(args.listingType)) {
            // The text comes from the first product whose hasForeignAgentText is non-empty. If
            // there is none, orEmpty yields an empty string and nothing is drawn.
            val foreignAgentText = products
                .firstOrNull { it.entity.hasForeignAgentText.isNotEmpty() }
                ?.entity
                ?.hasForeignAgentText
                .orEmpty()
            if (foreignAgentText.isNotEmpty()) {
                // The text is uppercased, and the explicit lineHeight overrides the line height
                // from the passed text style.
                Text(
                    text = foreignAgentText.uppercase(),
                    modifier = Modifier.padding(16.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    lineHeight = 22.8.sp,
                    style = defaultTypography.textStyle12Line16SpacingNeg001Weight4(),
                )
                // A 1 dp divider inset 16 dp on each side, followed by 4 dp of space, separates
                // the note from the count line below.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.base200,
                    thickness = 1.dp,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    /**
     * Public wrapper that passes every argument unchanged to the shared ProductActionNavigator.
     * renderScreen calls it with the screen's ViewModel, nav controller, feature flags and the
     * activity cast to MainNavigator.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: LibraListingViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator,
    ) {
        productActionHandler.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler,
        )
    }

    /**
     * Hands the bookmark state change and the ViewModel to the ProductActionDispatcher. Analytics
     * fields are set by the caller beforehand.
     */
    fun handleBookmarkAction(action: ProductState, viewModel: LibraListingViewModel) {
        productBookmarkHandler.dispatch(action, viewModel)
    }

    /**
     * renderScreen passes displayTitle as both contentListName and productShelf and -1 as
     * productShelfIndex, then records the grid index separately through trackProductPosition.
     */
    fun openProduct(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider,
    ) {
        // Uses the same navigator instance as handleProductAction to open product details.
        productActionHandler.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider,
        )
    }
}
