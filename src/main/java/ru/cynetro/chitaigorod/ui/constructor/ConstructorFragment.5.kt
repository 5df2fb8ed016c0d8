package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import components.FullScreenLoader
import components.PagedListContent
import app.ui.components.ProductCard
import app.constructor.ConstructorFragmentArgs
import constructorpage.ConstructorViewModel
import extensions.isScrollingUp
import filters.SortFilterBar
import injection.ViewModelFactory
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import typography.defaultTextStyle
import typography.responsiveTextStyle

class ConstructorFragment : BaseComposableFragment() {

    private val viewModelFactory = ViewModelFactory<ConstructorViewModel>()

    // The view model is scoped to the navigation graph's back stack entry
    private val viewModel: ConstructorViewModel by createViewModelLazy(
        ConstructorViewModel::class,
        { findNavController().getBackStackEntry(2131362976).viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    private val args: ConstructorFragmentArgs by navArgs()

    @Composable
    fun renderContent(
        state: ConstructorState,
        onSortClick: () -> Unit,
        onFiltersClick: (List<String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int?, Int) -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit,
    ) {
        // Before the first page arrives itemCount is 0, which hides the sticky bar and routes
        // rendering to emptyContent.
        val items = viewModel.productsFlow.collectAsLazyPagingItems()
        val gridState = rememberLazyGridState()
        // True while the list header with the inline filter bar is on screen
        val isHeaderVisible by remember { derivedStateOf { gridState.firstVisibleItemIndex == 0 } }
        // Keyed on the derived boolean, so the view model hears only when the header appears or
        // disappears, not on every scroll frame. It also fires once on first composition with the
        // initial value.
        LaunchedEffect(isHeaderVisible) {
            viewModel.onHeaderVisibilityChanged(state, isHeaderVisible)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Sticky filter bar, shown when the header is scrolled away and the user scrolls up
                AnimatedVisibility(
                    visible = gridState.isScrollingUp() && state.sortFilterState.isFilterBarEnabled && !isHeaderVisible && items.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // When no sort is selected the first available sort type is shown, so
                    // sortTypes must be non-empty in that case or first() throws. This copy passes
                    // false where the in-header copy passes true.
                    SortFilterBar(
                        state.sortFilterState.selectedSort ?: state.sortFilterState.sortTypes.first(),
                        false,
                        onSortClick,
                        { onFiltersClick(state.currentFilters()) },
                        state.sortFilterState.hasAppliedFilters,
                        state.sortFilterState.appliedFilters,
                        { onRemoveFilterClick(it) },
                        { onClearFiltersClick() }
                    )
                }
                // requireContext throws if the fragment is not attached, so this must only run
                // while the fragment's view is composed.
                val context = requireContext()
                PagedListContent(
                    horizontalSpacing = 16,
                    items = items,
                    contentPadding = PaddingValues(top = 0.dp, bottom = 16.dp),
                    verticalSpacing = 24,
                    headerContent = {
                        Column {
                            renderBlocks(Modifier, state, onProductActionClick, onProductBookmarkClick, onProductClick)
                            // The header extras appear only once at least one product is loaded.
                            // With zero items the list shows emptyContent instead, which repeats
                            // them only while filters are applied.
                            if (items.itemCount > 0) {
                                // The gap above the title and filter bar depends on which blocks
                                // precede it, so it is computed from state.blocks rather than
                                // fixed.
                                Spacer(modifier = Modifier.height(state.listTopPadding(state.blocks)))
                                // The title only decides whether the link row is shown; its text
                                // and target come from header. A null header yields empty strings
                                // and a null link type.
                                if (state.title.isNotEmpty()) {
                                    renderTextLink(
                                        state = state,
                                        text = state.header?.text.orEmpty(),
                                        type = state.header?.link?.linkType,
                                        link = state.header?.link?.link.orEmpty(),
                                        pageHash = state.header?.link?.page.orEmpty()
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                val sortType = state.sortFilterState.selectedSort
                                    ?: state.sortFilterState.sortTypes.first()
                                SortFilterBar(
                                    sortType,
                                    true,
                                    onSortClick,
                                    { onFiltersClick(state.currentFilters()) },
                                    state.sortFilterState.hasAppliedFilters,
                                    state.sortFilterState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() }
                                )
                                // A count of zero hides the label entirely. The count both picks
                                // the plural form and fills the format argument, for example 1
                                // versus 5 products.
                                if (state.sortFilterState.productsCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            2131886088,
                                            state.sortFilterState.productsCount,
                                            state.sortFilterState.productsCount
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = responsiveTextStyle(defaultTextStyle())
                                    )
                                }
                            }
                        }
                    },
                    firstItemIndex = 0,
                    itemContent = { product, index ->
                        ProductCard(
                            context = requireContext(),
                            product = product,
                            isBookmarked = isSuperComposing(),
                            onActionClick = {
                                if (it is ProductAction.ProductActionItem) {
                                    // Analytics positions are 1-based, so the third card (index 2)
                                    // reports position 3. Only ProductActionItem carries a product
                                    // entity to tag. Other actions pass through untagged.
                                    it.product.entity.setAnalyticListFields(
                                        screenName = screenName(),
                                        listName = state.title,
                                        position = index + 1
                                    )
                                }

                                onProductActionClick(it)
                            },
                            onBookmarkClick = {
                                it.product.entity.setAnalyticListFields(
                                    screenName = screenName(),
                                    listName = state.title,
                                    position = index + 1
                                )

                                onProductBookmarkClick.invoke(it)
                            },
                            onProductClick = {
                                onProductClick.invoke(it, state.title, null, index)
                            }
                        )
                    },
                    context = context,
                    emptyContent = {
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // Blocks render whether or not filters are applied, so the page keeps
                            // its non-product content when the product list is empty.
                            renderBlocks(Modifier, state, onProductActionClick, onProductBookmarkClick, onProductClick)
                            // Without products the filter bar stays reachable while filters are applied
                            if (state.sortFilterState.hasAppliedFilters) {
                                Spacer(modifier = Modifier.height(state.listTopPadding(state.blocks)))
                                if (state.title.isNotEmpty()) {
                                    renderTextLink(
                                        state = state,
                                        text = state.header?.text.orEmpty(),
                                        type = state.header?.link?.linkType,
                                        link = state.header?.link?.link.orEmpty(),
                                        pageHash = state.header?.link?.page.orEmpty()
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                val sortType = state.sortFilterState.selectedSort
                                    ?: state.sortFilterState.sortTypes.first()
                                SortFilterBar(
                                    sortType,
                                    true,
                                    onSortClick,
                                    { onFiltersClick(state.currentFilters()) },
                                    state.sortFilterState.hasAppliedFilters,
                                    state.sortFilterState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() }
                                )
                                if (state.sortFilterState.productsCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            2131886088,
                                            state.sortFilterState.productsCount,
                                            state.sortFilterState.productsCount
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = responsiveTextStyle(defaultTextStyle())
                                    )
                                }
                            }
                        }
                    },
                    onItemsShown = { viewModel.onProductsShown(it) },
                    gridState = gridState
                )
            }
            // Drawn after the Column inside the Box, so the loader sits above the list and covers
            // it while sorting or filtering reloads.
            if (state.sortFilterState.isLoading) {
                FullScreenLoader(Modifier.fillMaxSize())
            }
        }
    }

    companion object
}
