package ru.cynetro.chitaigorod.ui.catalog

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import app.catalog.ui.CatalogFragmentArgs
import app.inject.AppNavDirections
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.search.filters.AppliedFilters
import app.ui.catalog.CatalogCategoryItem
import app.ui.catalog.EmptyStateView
import app.ui.components.ProductCard
import kotlinx.coroutines.launch
import libra.state.LibraListAction
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainViewModel

/**
 * Root of the catalog tab: one tab per root category (the sale tab last), each page showing the
 * category's children and, on the selected page, the paged products of that category with the
 * tab's saved sort and filters.
 */
class CatalogFragment : BaseComposableFragment() {

    private val args by navArgs<CatalogFragmentArgs>()

    /**
     * Scoped to the catalog tab graph, so the catalog filter screens get this same view model as
     * their filter delegate.
     */
    val viewModel: CatalogViewModel by navGraphViewModels(R.id.fragment_catalog) { viewModelFactory }

    val pagerState = PagerState { viewModel.getStateFlow().value.rootCategories.size }

    val lazyGridFirstTabState = LazyGridState()

    private val productActionNavigator = ProductActionNavigator<CatalogViewModel>()
    private val productBookmarkDispatcher = ProductActionDispatcher<CatalogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slug picks the tab once the categories arrive; the filters go to the first tab
        // selected.
        viewModel.setCategorySlug(args.sectionName)
        if (args.addedFilters.isNotEmpty()) {
            viewModel.setPendingFilterQuery(args.addedFilters)
        }
        viewModel.observeCatalogState()
    }

    override fun onViewReady() {
        super.onViewReady()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CatalogViewModelCollector(this@CatalogFragment).run()
            }
        }
        // Reselecting the catalog tab at its root scrolls back to the first tab and its top.
        ViewModelProvider(requireActivity(), viewModelFactory)[MainViewModel::class.java]
            .catalogEventBus
            .observe(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    CatalogGridScrollToTop(this@CatalogFragment).run()
                    CatalogPagerScrollToStart(this@CatalogFragment).run()
                }
            }
    }

    @Composable
    override fun renderScreen() {
        val state by viewModel.getStateFlow().collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.tab_catalog)) },
                    actions = {
                        IconButton(onClick = { navigate(CatalogFragmentDirections.toSearchSuggestion()) }) {
                            Icon(Icons.Filled.Search, null)
                        }
                    },
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    contentColor = BaseChGTheme.colorScheme.base0
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddings ->
            Box(Modifier.fillMaxSize().padding(paddings)) {
                when (state.contentState) {
                    CatalogState.Companion.ContentState.isLoading ->
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    CatalogState.Companion.ContentState.isEmptyData -> EmptyStateView()
                    CatalogState.Companion.ContentState.isError ->
                        TextButton(onClick = { viewModel.observeCatalogState() }, Modifier.align(Alignment.Center)) {
                            Text(stringResource(R.string.catalog_retry))
                        }
                    CatalogState.Companion.ContentState.isData -> CatalogContent(state)
                }
            }
        }
    }

    @Composable
    private fun CatalogContent(state: CatalogState) {
        val tabs = state.rootCategories
        val scope = rememberCoroutineScope()
        // The page a slug selected is shown once the categories are in.
        LaunchedEffect(state.selectedTabPosition, tabs.size) {
            if (state.selectedTabPosition in tabs.indices && state.selectedTabPosition != pagerState.currentPage) {
                CatalogTabScroll(pagerState, state.selectedTabPosition)()
            }
        }
        // Every page change selects its category, which reloads the products with its query.
        LaunchedEffect(pagerState.currentPage, tabs) {
            tabs.getOrNull(pagerState.currentPage)?.let { viewModel.selectCategory(it) }
        }
        Column {
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage.coerceIn(0, tabs.lastIndex),
                backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                edgePadding = 16.dp,
                indicator = { CatalogTabIndicator(pagerState)(it) }
            ) {
                tabs.forEachIndexed { index, category ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = { scope.launch { CatalogTabScroll(pagerState, index)() } },
                        text = { CatalogCategoryTab(category, index, pagerState)() }
                    )
                }
            }
            HorizontalPager(pagerState) { page ->
                CatalogPage(
                    state = state,
                    category = tabs[page],
                    isSelected = page == pagerState.currentPage,
                    gridState = if (page == 0) lazyGridFirstTabState else rememberLazyGridState()
                )
            }
        }
    }

    @Composable
    private fun CatalogPage(
        state: CatalogState,
        category: CatalogCategoryData,
        isSelected: Boolean,
        gridState: LazyGridState
    ) {
        val products = viewModel.getProductStates().collectAsLazyPagingItems()
        val listState = state.libraProductsListState
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            items(state.findChildren(category.id ?: 0).size, span = { GridItemSpan(maxLineSpan) }) { index ->
                CatalogCategoryItem(state.findChildren(category.id ?: 0)[index]) { child ->
                    val id = child.id ?: return@CatalogCategoryItem
                    navigate(AppNavDirections.catalogSectionAction(id, child.attributes?.title ?: ""))
                }
            }
            // Only the selected page shows products: the list belongs to the selected tab.
            if (isSelected) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    AppliedFilters(
                        type = state.selectedSortOrNull(),
                        showFiltersButton = true,
                        onSortClick = { showSorts(state) },
                        onFiltersClick = {
                            navigate(CatalogFragmentDirections.toLibraFilters(viewModel.getFilterQuery()))
                        },
                        hasAppliedFilters = listState.hasAppliedFilters,
                        appliedFilters = listState.appliedFilters,
                        onRemoveFilterClick = { viewModel.dispatch(LibraListAction.RemoveFilter(it.id)) },
                        onClearFiltersClick = { viewModel.dispatch(LibraListAction.ClearFilters) }
                    )
                }
                items(products.itemCount) { index ->
                    products[index]?.let { product ->
                        ProductCard(
                            context = requireContext(),
                            item = product,
                            isRatingEnabled = true,
                            onProductActionClickListener = { action ->
                                productActionNavigator.handleAction(
                                    action,
                                    viewModel,
                                    findNavController(),
                                    featureFlagsProvider,
                                    requireActivity() as MainNavigator
                                )
                            },
                            onProductBookmarksClickListener = { productBookmarkDispatcher.dispatch(it, viewModel) },
                            onProductClickListener = {
                                productActionNavigator.openProductDetails(
                                    it, null, findNavController(), null, -1, featureFlagsProvider
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * With no sorts loaded yet there is nothing to choose from, so the sheet is not shown.
     */
    private fun showSorts(state: CatalogState) {
        val sorts = state.libraProductsListState.sorts
        if (sorts.isEmpty()) return
        val sheet = LibraSortBottomSheet()
        sheet.configure(
            sorts,
            state.selectedSort,
            { type -> viewModel.dispatch(LibraListAction.ApplySort(type)) },
            "Каталог"
        )
        sheet.show(childFragmentManager, null)
    }

    private fun CatalogState.selectedSortOrNull() =
        if (libraProductsListState.sorts.isEmpty()) null else selectedSort
}
