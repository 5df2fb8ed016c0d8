package ru.cynetro.chitaigorod.ui.specialOfferDetail

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import kotlinx.coroutines.launch
import libra.state.LibraListAction
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.MainActivity
import specialoffer.SpecialOfferDetailFragmentArgs
import specialoffer.SpecialOfferDetailViewModel

/**
 * One special offer (deep link promotions/…-id): its header, the filter chips and its products.
 * The view model is shared with the offer's three filter screens through the offer graph.
 */
class SpecialOfferDetailFragment : BaseComposableFragment() {

    private val args: SpecialOfferDetailFragmentArgs by navArgs()

    val vm: SpecialOfferDetailViewModel by navGraphViewModels(
        R.id.nav_special_offer_detail_graph,
        factoryProducer = FragmentHostActivityFactoryProvider(this)
    )

    private val productActionNavigator = ProductActionNavigator<SpecialOfferDetailViewModel>()
    private val productActionDispatcher = ProductActionDispatcher<SpecialOfferDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per fragment instance; the filters passed in the link are applied with it.
        vm.loadSpecialOffer(args.specialOfferId, args.addedFilters)
    }

    override fun onViewReady() {
        super.onViewReady()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscribeToViewModelCollector(this@SpecialOfferDetailFragment).collect()
            }
        }
    }

    @Composable
    override fun renderContent() {
        val state by vm.detailFlow.collectAsState()
        val filtersVisible = remember { mutableStateOf(true) }
        LaunchedEffect(state) {
            SpecialOfferStateCollector(state, this@SpecialOfferDetailFragment, filtersVisible).collect()
        }
        Column {
            SpecialOfferBackButtonContent(this@SpecialOfferDetailFragment).renderBackButton()
            state.getSpecialOfferDetail()?.title?.let { SpecialOfferHeaderContent(it).renderHeader() }
            AnimatedVisibility(visible = filtersVisible.value) {
                with(
                    SpecialOfferFilterChipsContent(
                        state = state,
                        onSortClick = { showSortSheet(state) },
                        onFiltersClick = {
                            findNavController().navigate(SpecialOfferDetailDirections.libraFiltersAction(vm.filterSuffix))
                        },
                        onRemoveFilter = { vm.dispatch(LibraListAction.RemoveFilter(it.id)) },
                        onClearFilters = { vm.dispatch(LibraListAction.ClearFilters) }
                    )
                ) { renderFilterChips() }
            }
            // The offer's products, page by page from the view model, as the sales screen shows them.
            PagedListContent(
                listItems = vm.productsFlow.collectAsLazyPagingItems(),
                listItemComposable = { product, index ->
                    ProductCard(
                        context = requireContext(),
                        item = product,
                        isRatingEnabled = true,
                        onProductActionClickListener = {
                            productActionNavigator.handleAction(
                                it, vm, findNavController(), featureFlagsProvider, requireActivity() as MainActivity
                            )
                        },
                        onProductBookmarksClickListener = { productActionDispatcher.dispatch(it, vm) },
                        onProductClickListener = {
                            productActionNavigator.openProductDetails(it, null, findNavController(), null, -1, featureFlagsProvider)
                            appAnalyticsManager.trackProductPosition(it, index, "special_offer")
                        }
                    )
                },
                context = requireContext(),
                onSendReport = { (activity as MainActivity).applyTrackingParams(it) }
            )
        }
    }

    private fun showSortSheet(state: SpecialOfferDetailState) {
        val sheet = LibraSortBottomSheet()
        val list = state.libraProductsListState.sorts
        sheet.configure(list, state.getSortType() ?: list.first(), { vm.dispatch(LibraListAction.ApplySort(it)) }, "title")
        sheet.show(childFragmentManager, null)
    }
}
