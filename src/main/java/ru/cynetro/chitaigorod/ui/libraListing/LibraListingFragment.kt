package ru.cynetro.chitaigorod.ui.libraListing

import analytics.AnalyticsManager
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
import components.Loader
import components.PagedProductsGrid
import app.ui.components.ProductCard
import emptyresult.FiltersEmptyResult
import extensions.hideKeyboard
import extensions.showSnackbar
import featureflags.FeatureFlagsPublicProvider
import filters.LibraFilterBar
import gridstate.isScrollingUp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.filter2.LibraListingFragmentArgs
import app.filter2.LibraListingScreenState
import listing.LibraListingTypes
import app.filter2.LibraListingViewModel
import libra.state.LibraListAction
import listingactions.LibraListEvent
import productactions.ProductActionHandler
import productactions.ProductBookmarkHandler
import productactions.ProductNavigation
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import topbar.TopBar
import typography.appTypography
import typography.footnote
import typography.subtitle
import viewmodels.GraphViewModelFactoryProducer
import viewmodels.GraphViewModelStoreProducer

class LibraListingFragment : BaseComposableFragment() {

    /**
     * Each fragment instance owns its own handlers. They are created with the fragment, not per
     * composition.
     */
    private val productActionHandler = ProductActionHandler<LibraListingViewModel>()
    private val productBookmarkHandler = ProductBookmarkHandler<LibraListingViewModel>()

    override val showsBottomBar: Boolean = true

    private val args: LibraListingFragmentArgs by navArgs()
    private val viewModel: LibraListingViewModel by createViewModelLazy(
        LibraListingViewModel::class,
        GraphViewModelStoreProducer(this, 2131362986),
        null,
        GraphViewModelFactoryProducer(this),
    )

    companion object

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Tied to the view lifecycle, so collection stops at onStop and ends with the view. A new
        // view starts a fresh collector instead of stacking a second one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an ApplyFilters dispatch still running when a newer filter
                // set arrives. Because collection restarts at STARTED, any value the flow
                // re-delivers after returning from the background is applied again.
                viewModel.selectedFilters.collectLatest {
                    viewModel.onAction(LibraListAction.ApplyFilters(it))
                }
            }
        }
        observe(viewModel.events) { event ->
            when (event) {
                is LibraListEvent.Navigate -> when (val navigation = event.navigation) {
                    is ProductNavigation.Authorization -> (activity as MainActivity?)?.showMessage(2132017916)
                    is ProductNavigation.Unavailable -> (activity as MainActivity).showMessage(2132017919)
                    is ProductNavigation.OpenScreen -> (activity as MainActivity).openScreen(
                        navigation.destination,
                        navigation.payload,
                    )
                    is ProductNavigation.Error -> showSnackbar(navigation.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than in view setup, so recreating the view (for example on
        // returning from the back stack) does not restart the listing. startListing runs before
        // loadRecommendations.
        viewModel.startListing(
            args.listingId,
            args.listName,
            args.listingShelfId,
            args.filtersSuffix,
            args.listingType,
            args.recommendFiltersSuffix,
            args.isRecommend,
            args.addedFilters,
        )
        viewModel.loadRecommendations()
    }

    @Composable
    override fun Screen() {
        val screenState by viewModel.screenState.collectAsState()
        val products = viewModel.products.collectAsLazyPagingItems()
        val lazyGridState = rememberLazyGridState()

        // The block placed before the product list is still on screen
        val isViewBeforeListVisible by remember {
            derivedStateOf {
                // derivedStateOf recomputes on every layout pass but only notifies readers when
                // the boolean flips. This keeps scrolling from recomposing the effect and the
                // sticky bar. The key must match the one the grid gives that block.
                lazyGridState.layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" }
            }
        }

        // Keyed on the visibility flag, so ScreenOpened is sent again every time the block before
        // the list scrolls back into view, not just once per screen. It is never sent in recommend
        // mode. screenState is read when the effect starts, not tracked as a key.
        LaunchedEffect(isViewBeforeListVisible) {
            if (isViewBeforeListVisible && !screenState.libraProductsListState.isRecommend) {
                viewModel.onAction(LibraListAction.ScreenOpened)
            }
        }

        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                val base0 = BaseChGTheme.colorScheme.base0
                TopBar(
                    title = screenState.title,
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    titleColor = BaseChGTheme.colorScheme.base0,
                    iconColor = base0,
                    onBackClick = { findNavController().popBackStack() },
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddingValues ->
            ProductsListing(
                productsListItems = products,
                screenState = screenState,
                lazyGridState = lazyGridState,
                onSendErrorReport = { report ->
                    (activity as MainActivity).sendErrorReport(report)
                    hideKeyboard()
                    val snackbar = Snackbar.make(requireView(), 2132017995, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundResource(2131231037)
                    snackbar.show()
                    findNavController().popBackStack()
                },
                onProductActionClick = { action ->
                    if (action is ProductAction.AddToCart) {
                        // Only AddToCart actions tag the product with the list title before
                        // handling. Other product actions keep whatever list fields the entity
                        // already had.
                        action.product.entity.setAnalyticListFields(screenState.title)
                    }
                    handleProductAction(
                        action,
                        viewModel,
                        findNavController(),
                        featureFlagsPublicProvider,
                        requireActivity() as BottomBarTabsNavigationHandler,
                    )
                },
                onProductBookmarkClick = { action ->
                    action.product.entity.setAnalyticListFields(screenState.title)
                    handleBookmarkAction(action, viewModel)
                },
                onProductClick = { productStateful, index ->
                    openProduct(
                        productStateful,
                        screenState.title,
                        findNavController(),
                        screenState.title,
                        -1,
                        featureFlagsPublicProvider,
                    )
                    analytics.trackProductClick(productStateful, index, screenState.title)
                },
                onSortClick = {
                    val sheet = LibraSortBottomSheet()
                    sheet.setData(
                        screenState.libraProductsListState.libraSorts,
                        screenState.libraProductsListState.sortOption
                            ?: screenState.libraProductsListState.libraSorts.first(),
                        { viewModel.onAction(LibraListAction.ApplySort(it)) },
                        screenState.title,
                    )
                    sheet.show((activity as MainActivity).supportFragmentManager, null)
                },
                onFiltersClick = {
                    navigate(LibraListingFragmentDirections.actionToFacetFilters(viewModel.filtersArgs))
                },
                onRemoveFilterClick = { viewModel.onAction(LibraListAction.RemoveFilter(it.id)) },
                onClearFiltersClick = { viewModel.onAction(LibraListAction.ClearFilters) },
                isViewBeforeListVisible = isViewBeforeListVisible,
                isRecommend = screenState.libraProductsListState.isRecommend,
                alsoOnFirstPageRetry = { viewModel.onAction(LibraListAction.RetryFirstPage) },
            )
        }
    }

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
        // While loading, the grid leaves composition entirely. lazyGridState is remembered in
        // Screen, so the scroll position survives the swap.
        if (screenState.libraProductsListState.isLoading) {
            Loader(modifier = Modifier.fillMaxSize())
        } else {
            Column {
                // Sticky filter bar, shown once the header with the inline filter bar is scrolled away
                AnimatedVisibility(
                    visible = lazyGridState.isScrollingUp() && isRecommend && !isViewBeforeListVisible &&
                        productsListItems.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    LibraFilterBar(
                        screenState.libraProductsListState.sortOption
                            ?: screenState.libraProductsListState.libraSorts.first(),
                        true,
                        onSortClick,
                        onFiltersClick,
                        screenState.libraProductsListState.hasAppliedFilters,
                        screenState.libraProductsListState.appliedFilters,
                        { onRemoveFilterClick(it) },
                        { onClearFiltersClick() },
                    )
                }
                PagedProductsGrid(
                    columns = 2,
                    horizontalSpacing = 16,
                    items = productsListItems,
                    contentPadding = PaddingValues(top = 0.dp, bottom = 12.dp),
                    verticalSpacing = 24,
                    header = {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The header bar and count are drawn only when items exist. With no
                            // items, emptyContent takes over and draws its own bar, so applied
                            // filters stay removable.
                            if (productsListItems.itemCount > 0) {
                                LibraFilterBar(
                                    screenState.libraProductsListState.sortOption
                                        ?: screenState.libraProductsListState.libraSorts.first(),
                                    true,
                                    onSortClick,
                                    onFiltersClick,
                                    screenState.libraProductsListState.hasAppliedFilters,
                                    screenState.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() },
                                )
                                // itemSnapshotList holds only pages loaded so far. The note can
                                // appear late, once a loaded product carries the text.
                                ForeignAgentNote(productsListItems.itemSnapshotList.items)
                                // A totalCount of 0 hides the count line instead of showing a
                                // zero. The count is passed twice: once to pick the plural form
                                // and once as the format argument.
                                if (screenState.libraProductsListState.totalCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            2131886088,
                                            screenState.libraProductsListState.totalCount,
                                            screenState.libraProductsListState.totalCount,
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = appTypography.subtitle(),
                                    )
                                }
                            }
                        }
                    },
                    headerCount = 0,
                    itemContent = { product, index ->
                        ProductCard(
                            context = requireContext(),
                            product = product,
                            isWideScreen = isWideScreen(),
                            onActionClick = { onProductActionClick(it) },
                            onBookmarkClick = { onProductBookmarkClick(it) },
                            onClick = { onProductClick(it, index) },
                        )
                    },
                    context = requireContext(),
                    emptyContent = {
                        if (screenState.libraProductsListState.hasAppliedFilters) {
                            // With filters applied but no results, the bar stays on screen above
                            // the empty result. This lets the user loosen or clear the filters
                            // without leaving.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                LibraFilterBar(
                                    screenState.libraProductsListState.sortOption
                                        ?: screenState.libraProductsListState.libraSorts.first(),
                                    true,
                                    onSortClick,
                                    onFiltersClick,
                                    screenState.libraProductsListState.hasAppliedFilters,
                                    screenState.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() },
                                )
                                Spacer(modifier = Modifier.height(48.dp))
                                FiltersEmptyResult()
                            }
                        } else {
                            // Without applied filters there is nothing to remove, so the generic
                            // empty state is shown and the filter bar is not.
                            EmptyState(animationRes = 2131951624, messageRes = 2132017970)
                        }
                    },
                    onSendErrorReport = { onSendErrorReport(it) },
                    lazyGridState = lazyGridState,
                    alsoOnFirstPageRetry = alsoOnFirstPageRetry,
                )
            }
        }
    }

    @Composable
    private fun ForeignAgentNote(products: List<ProductStateful>) {
        // The list name decides whether any note is considered at all.
        if (LibraListingTypes.isForeignAgentList(args.listName)) {
            // Takes the text from the first loaded product that has any, and ignores all later
            // products. Other lists never show the note.
            val foreignAgentText = products
                .firstOrNull { it.entity.hasForeignAgentText.isNotEmpty() }
                ?.entity
                ?.hasForeignAgentText
                .orEmpty()
            if (foreignAgentText.isNotEmpty()) {
                Text(
                    text = foreignAgentText.uppercase(),
                    modifier = Modifier.padding(16.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    lineHeight = 22.8.sp,
                    style = appTypography.footnote(),
                )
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
     * Thin wrapper that passes every argument unchanged to productActionHandler.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: LibraListingViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
        bottomBarTabsNavigationHandler: BottomBarTabsNavigationHandler,
    ) {
        productActionHandler.handle(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler,
        )
    }

    /**
     * Passes the bookmark state and ViewModel unchanged to productBookmarkHandler.
     */
    fun handleBookmarkAction(action: ProductState, viewModel: LibraListingViewModel) {
        productBookmarkHandler.handle(action, viewModel)
    }

    /**
     * Delegates to productActionHandler.openProduct with the same argument order.
     */
    fun openProduct(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
    ) {
        productActionHandler.openProduct(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider,
        )
    }
}
