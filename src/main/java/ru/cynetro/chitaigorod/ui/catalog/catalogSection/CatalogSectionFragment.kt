/*
 * Shows one catalog category as a Compose screen with a search top bar, a block of child
 * categories, sort and filter controls, a product count and a two-column paged grid of products.
 * onCreate builds the view model from the navigation arguments and opens the category. onViewReady
 * then forwards every applied-filter set to the view model as an ApplyFilters action and sends its
 * effects to handleEffect. renderScreen collects the view model state and passes it through
 * CatalogSectionScreen to CatalogSectionContent, which turn user input into LibraListAction events
 * or navigation. Product clicks, product actions and bookmarks go to the shared navigator and
 * dispatcher held in two fields.
 */
package ru.cynetro.chitaigorod.ui.catalog.catalogSection

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ScreenEffect
import catalog.section.CatalogSectionViewModel
import catalog.section.CatalogSectionFragmentArgs
import catalog.section.CatalogSectionScreenState
import libra.state.LibraListAction
import libra.state.PagedProductsEffect
import app.search.filters.AppliedFilters
import app.topbar.SearchTopBar
import app.ui.catalog.CatalogCategoryItem
import app.ui.catalog.EmptyStateView
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import app.ui.components.ProductCardPlaceholder
import app.filter.EmptyState
import app.inject.AppNavDirections
import app.extensions.hideKeyboard
import app.extensions.orZero
import app.extensions.showSnackbar
import app.state.FeatureFlagsProvider
import app.ui.compose.isScrollingUpGrid
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import fragment.viewmodels.CatalogSectionStoreProvider
import fragment.viewmodels.FragmentActivityFactoryProvider
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType

class CatalogSectionFragment: BaseComposableFragment() {
    companion object {}

    override val isBottomBarVisible = true

    /**
     * Assigned in onCreate, so anything that reads it earlier, such as renderScreen or
     * onBackPressed, would throw UninitializedPropertyAccessException.
     */
    private lateinit var catalogSectionViewModel: CatalogSectionViewModel

    /**
     * One instance per fragment, typed to this view model. It serves both product action routing
     * in routeProductAction and opening product details in routeProductClick.
     */
    private val actionFactory = ProductActionNavigator<CatalogSectionViewModel>()
    /**
     * Used only for bookmark taps, through handleProductBookmarkRoute.
     */
    private val productActionListener = ProductActionDispatcher<CatalogSectionViewModel>()
    /**
     * Read lazily from the fragment arguments. categoryId, categoryName and addedFilters drive
     * opening the category, and categoryName also chooses the back behaviour in onBackPressed.
     */
    private val fragmentArgs by navArgs<CatalogSectionFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val categoryId = fragmentArgs.categoryId
        // createViewModelLazy returns a Lazy, and .value forces it at once, so the field is set
        // before openCategory runs on the next line. The store producer gets this fragment and the
        // category id.
        catalogSectionViewModel = createViewModelLazy(
            CatalogSectionViewModel::class,
            CatalogSectionStoreProvider(this, categoryId),
            factoryProducer = FragmentActivityFactoryProvider(this)
        ).value
        // Runs on every onCreate call, so it runs again whenever the fragment is recreated.
        catalogSectionViewModel.openCategory(fragmentArgs.categoryId, fragmentArgs.categoryName, fragmentArgs.addedFilters)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Uses the view lifecycle scope so collection stops with the view.
        // repeatOnLifecycle(STARTED) cancels collection on stop and starts it again on start, so
        // whatever the flow emits after a restart is sent again. collectLatest drops the handling
        // of an older filter set once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                catalogSectionViewModel.appliedFiltersFlow.collectLatest { filters ->
                    catalogSectionViewModel.sendEvent(LibraListAction.ApplyFilters(filters))
                }
            }
        }
        // Every PagedProductsEffect from the view model goes through handleEffect.
        observe(catalogSectionViewModel.events) { effect -> handleEffect(effect) }
    }

    /**
     * Every path returns true, so this fragment always consumes the back press. If the previous
     * entry is the catalog fragment, the stack is popped. Otherwise a non-empty categoryName, as
     * passed by the child category links, means a plain navigateUp. An empty name means the parent
     * is found from the category data.
     */
    override fun onBackPressed(): Boolean {
        val previousDestinationId = findNavController().previousBackStackEntry?.destination?.id
        if (previousDestinationId != null && previousDestinationId == R.id.catalogFragment) {
            findNavController().popBackStack()
            return true
        }
        if (fragmentArgs.categoryName.isNotEmpty()) {
            findNavController().navigateUp()
        } else {
            // Reached only when categoryName is empty, for example when this screen was opened by
            // the ancestor jump below, which passes "" as the name. Going back from that parent
            // screen takes this branch again, so repeated backs climb the ancestor chain one level
            // at a time.
            val category = catalogSectionViewModel.getCategoryData(fragmentArgs.categoryId)
            if (category != null) {
                // a top-level category goes back to the catalog root by its slug
                if (category.attributes?.ancestorID == 0) {
                    // attributes is smart-cast to non-null here because ancestorID == 0 was true.
                    // A null slug is sent as "".
                    navigateSafely(AppNavDirections.catalogAction(category.attributes.slug ?: ""))
                    return true
                }
                // Also reached when attributes or ancestorID is null, because the comparison with
                // 0 is then false.
                navigateSafely(AppNavDirections.catalogSectionAction(category.attributes?.ancestorID.orZero(), ""))
            } else {
                // No cached data for this id means no ancestor is known, so plain navigateUp is
                // used.
                findNavController().navigateUp()
            }
        }
        return true
    }

    @Composable
    override fun renderScreen() {
        // collectAsState recomposes the scaffold on every new screen state, so the title and all
        // content follow the view model.
        val screenState by catalogSectionViewModel.stateFlow.collectAsState()
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                SearchTopBar(
                    title = screenState.categoryTitle,
                    onBack = { onBackPressed() },
                    onSearch = {
                        appAnalyticsManager.trackEvent(
                            "click_element",
                            bundleOf(
                                "element_name" to "Поисковая строка",
                                "item_list_name" to screenName
                            )
                        )
                        navigateSafely(AppNavDirections.toSearchSuggestionAction())
                    }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddings ->
            Box(modifier = Modifier.padding(paddings)) {
                // The Box applies the scaffold paddings so the content starts below the top bar.
                CatalogSectionScreen(screenState)
            }
        }
    }

    @Composable
    private fun CatalogSectionScreen(screenState: CatalogSectionScreenState) {
        // Paging items are collected inside composition. itemCount grows as pages load and decides
        // whether the header controls or the empty slot appear.
        val productsListItems = catalogSectionViewModel.productsFlow.collectAsLazyPagingItems()
        val lazyGridState = rememberLazyGridState()

        // derivedStateOf turns the layout info, which changes on every scroll frame, into a
        // Boolean. Readers recompose only when the item keyed viewBeforeList enters or leaves the
        // visible items.
        val isViewBeforeListVisible by remember {
            derivedStateOf { lazyGridState.layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" } }
        }
        // Restarts each time the flag flips. ResetSort is sent only when that item has just become
        // visible and the state says the in-grid sort and filter row has not been shown yet.
        LaunchedEffect(isViewBeforeListVisible) {
            if (isViewBeforeListVisible && !screenState.libraProductsListState.isSortAndFiltersInsideGridHasBeenShown) {
                catalogSectionViewModel.sendEvent(LibraListAction.ResetSort)
            }
        }

        // onSendErrorReport applies the tracking map on the host activity, hides the keyboard and
        // shows a long snackbar with its own background. It then pops this screen. The host must
        // be MainActivity, or the cast throws ClassCastException. onSortClick falls back to the
        // first sort when none is applied, so sorts must not be empty in that case.
        CatalogSectionContent(
            productsListItems = productsListItems,
            screenState = screenState,
            lazyGridState = lazyGridState,
            onSendErrorReport = { catalogTrackingParams ->
                (activity as MainActivity).applyTrackingParams(catalogTrackingParams)
                hideKeyboard()
                Snackbar.make(requireView(), R.string.error_catalog_list, Snackbar.LENGTH_LONG).apply {
                    // The background is set before show() so the snackbar appears already styled.
                    view.setBackgroundResource(R.drawable.background_snackbar)
                }.show()

                findNavController().popBackStack()
            },
            onProductActionClick = { productAction ->
                if (productAction is ProductAction.ProductActionItem) {
                    // Only ProductActionItem carries a product, so only those actions get the list
                    // fields stamped with screenName before routing. Other actions are routed
                    // unchanged.
                    productAction.product.entity.setAnalyticListFields(screenName)
                }
                routeProductAction(
                    productAction,
                    catalogSectionViewModel,
                    findNavController(),
                    featureFlagsProvider,
                    requireActivity() as MainNavigator
                )
            },
            onProductBookmarkClick = { productAction ->
                productAction.product.entity.setAnalyticListFields(screenName)
                handleProductBookmarkRoute(productAction, catalogSectionViewModel)
            },
            onProductClick = { product, productIndex ->
                routeProductClick(
                    product = product,
                    contentListName = null,
                    navController = findNavController(),
                    productShelf = null,
                    productShelfIndex = -1,
                    featureFlagsPublicProvider = featureFlagsProvider
                )
                appAnalyticsManager.trackProductPosition(product, productIndex, "catalogSection")
            },
            onSortClick = {
                val sheet = LibraSortBottomSheet()
                val sorts = screenState.libraProductsListState.sorts
                val current = screenState.libraProductsListState.appliedSort ?: screenState.libraProductsListState.sorts.first()

                sheet.configure(
                    sorts,
                    current,
                    { type -> applySortType(type) },
                    "Каталог"
                )
                val mainActivity = activity as MainActivity
                sheet.show(mainActivity.supportFragmentManager, null)
            },
            onFiltersClick = {
                navigateSafely(
                    CatalogSectionFragmentDirections.toLibraFilters(
                        catalogSectionViewModel.filtersSuffix,
                        fragmentArgs.categoryId
                    )
                )
            },
            onRemoveFilterClick = { filter ->
                catalogSectionViewModel.sendEvent(LibraListAction.RemoveFilter(filter.id))
            },
            onClearFiltersClick = {
                catalogSectionViewModel.sendEvent(LibraListAction.ClearFilters)
            },
            isViewBeforeListVisible = isViewBeforeListVisible,
            alsoOnFirstPageRetry = {
                catalogSectionViewModel.sendEvent(LibraListAction.ScreenOpened)
            }
        )
    }

    /**
     * Holds no state of its own: everything comes from screenState, the paging items and the grid
     * state, and every user action goes back out through the callbacks. AppliedFilters is built
     * the same way in three places: the sticky bar, the grid header and the empty slot.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun CatalogSectionContent(
        productsListItems: LazyPagingItems<ProductStateful>,
        screenState: CatalogSectionScreenState,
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
        alsoOnFirstPageRetry: () -> Unit,
    ) {
        // While loading, a full-screen placeholder replaces the grid. The grid state is remembered
        // by the caller, so the scroll position survives this switch.
        if (screenState.libraProductsListState.isLoading) {
            ProductCardPlaceholder(Modifier.fillMaxSize())
        } else {
            Column {
                // sticky filters while scrolling up past the list header
                AnimatedVisibility(
                    visible = lazyGridState.isScrollingUpGrid() &&
                        screenState.libraProductsListState.isSortAndFiltersInsideGridHasBeenShown &&
                        !isViewBeforeListVisible &&
                        productsListItems.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // All four conditions must hold. The user is scrolling up, the in-grid row has
                    // been shown before, the header item is off screen, and at least one product
                    // is loaded. This keeps two filter rows from showing at once.
                    AppliedFilters(
                        type = screenState.libraProductsListState.appliedSort
                            ?: screenState.libraProductsListState.sorts.first(),
                        showFiltersButton = true,
                        onSortClick = onSortClick,
                        onFiltersClick = onFiltersClick,
                        hasAppliedFilters = screenState.libraProductsListState.hasAppliedFilters,
                        appliedFilters = screenState.libraProductsListState.appliedFilters,
                        onRemoveFilterClick = { onRemoveFilterClick(it) },
                        onClearFiltersClick = { onClearFiltersClick() }
                    )
                }
                // Taken once here for PagedListContent. ProductCard calls requireContext again for
                // each card.
                val context = requireContext()
                // Two columns, with 16 of horizontal spacing and 24 of vertical spacing, in the
                // units PagedListContent applies. The top content padding is zero so the header
                // sits right under the sticky bar area.
                PagedListContent(
                    columns = 2,
                    horizontalSpacing = 16,
                    listItems = productsListItems,
                    contentPadding = PaddingValues(top = 0.dp, bottom = 12.dp),
                    verticalSpacing = 24,
                    header = {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Child categories show even when no products are loaded. The filters
                            // and count below need at least one item.
                            renderChildCategoriesContent(screenState.childCategories)
                            // With zero loaded items the header drops its filters and count, and
                            // the empty slot supplies its own filter row when filters are applied.
                            if (productsListItems.itemCount > 0) {
                                AppliedFilters(
                                    type = screenState.libraProductsListState.appliedSort
                                        ?: screenState.libraProductsListState.sorts.first(),
                                    showFiltersButton = true,
                                    onSortClick = onSortClick,
                                    onFiltersClick = onFiltersClick,
                                    hasAppliedFilters = screenState.libraProductsListState.hasAppliedFilters,
                                    appliedFilters = screenState.libraProductsListState.appliedFilters,
                                    onRemoveFilterClick = { onRemoveFilterClick(it) },
                                    onClearFiltersClick = { onClearFiltersClick() }
                                )
                                // A zero total hides both the spacer and the count text, so the
                                // header then ends at the filter row.
                                if (screenState.libraProductsListState.productsTotalCount != 0) {
                                    Spacer(Modifier.height(24.dp))
                                    // The plural form is picked by productsTotalCount, and the same number
                                    // fills the format argument, so 1 and 5 can use different word
                                    // forms.
                                    Text(
                                        text = pluralStringResource(
                                            R.plurals.catalog_products_count,
                                            screenState.libraProductsListState.productsTotalCount,
                                            screenState.libraProductsListState.productsTotalCount
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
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
                            onProductClickListener = { onProductClick(it, index) }
                        )
                    },
                    context = context,
                    emptySlot = {
                        if (screenState.libraProductsListState.hasAppliedFilters) {
                            // An empty result with filters applied keeps the filter row so the
                            // user can remove or clear filters, and shows the filtered empty state
                            // 48dp below it.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                AppliedFilters(
                                    type = screenState.libraProductsListState.appliedSort
                                        ?: screenState.libraProductsListState.sorts.first(),
                                    showFiltersButton = true,
                                    onSortClick = onSortClick,
                                    onFiltersClick = onFiltersClick,
                                    hasAppliedFilters = screenState.libraProductsListState.hasAppliedFilters,
                                    appliedFilters = screenState.libraProductsListState.appliedFilters,
                                    onRemoveFilterClick = { onRemoveFilterClick(it) },
                                    onClearFiltersClick = { onClearFiltersClick() }
                                )
                                Spacer(Modifier.height(48.dp))
                                EmptyState()
                            }
                        } else {
                            // No filters are applied, so the plain empty view is shown without any
                            // sort or filter controls.
                            EmptyStateView()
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
     * Error messages of the product actions show as a snackbar, a preorder as the sale date dialog.
     */
    private fun handleEffect(effect: PagedProductsEffect) {
        // Only BasePagedProductsEffect is matched. Inside it, any screen effect other than the two
        // listed is ignored by the else branch.
        when (effect) {
            is PagedProductsEffect.BasePagedProductsEffect -> when (val screenEffect = effect.basePagedProductsEffect) {
                is ScreenEffect.ErrorMessage -> showSnackbar(screenEffect.text)
                is ScreenEffect.ShowPreorderDialog ->
                    (activity as MainActivity).showProductDate(screenEffect.startDate, screenEffect.product)
                else -> Unit
            }
        }
    }

    /**
     * Passed to the sort bottom sheet as its selection callback. The chosen type reaches the view
     * model as an ApplySort action.
     */
    private fun applySortType(type: LibraSortType) {
        catalogSectionViewModel.sendEvent(LibraListAction.ApplySort(type))
    }

    @Composable
    private fun renderChildCategoriesContent(childCategories: List<CatalogCategoryData>) {
        // An empty list draws nothing, not even the accented background box.
        if (childCategories.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .background(BaseChGTheme.colorScheme.bgFlatAccent)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                // The column is clipped and filled with base100 in the same 4dp rounded shape.
                // Items are spaced 1dp apart.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(BaseChGTheme.colorScheme.base100, RoundedCornerShape(4.dp)),
                    verticalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    childCategories.forEach {
                        CatalogCategoryItem(it) { category ->
                            val id = category.id ?: return@CatalogCategoryItem
                            val title = category.attributes?.title ?: ""
                            // The title is passed as the next screen's categoryName. A non-empty
                            // title makes back there a plain navigateUp, while a null title
                            // becomes "" and sends back through the ancestor lookup.
                            navigateSafely(AppNavDirections.catalogSectionAction(id, title))
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain pass-through to actionFactory. The caller supplies the navigation controller and the
     * main navigator taken from the host activity.
     */
    fun routeProductAction(
        action: ProductAction,
        viewModel: CatalogSectionViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator,
    ) {
        // All routing choices for the action are made inside actionFactory.
        actionFactory.handleAction(action, viewModel, navController, featureFlagsPublicProvider, bottomBarTabsNavigationHandler)
    }

    fun handleProductBookmarkRoute(
        action: ProductState,
        viewModel: CatalogSectionViewModel,
    ) {
        // Bookmark toggles go through the dispatcher with this view model, apart from the product
        // action routing.
        productActionListener.dispatch(action, viewModel)
    }

    /**
     * The grid caller passes null for the list name and shelf, and -1 as the shelf index, because
     * catalog products are not shown on a shelf.
     */
    fun routeProductClick(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) {
        // Only the details navigation happens here. The position analytics are tracked by the
        // caller after this returns.
        actionFactory.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider
        )
    }
}
