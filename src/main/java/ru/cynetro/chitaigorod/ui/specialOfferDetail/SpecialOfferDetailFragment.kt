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
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import kotlinx.coroutines.launch
import libra.state.LibraListAction
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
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
                            findNavController().navigate(R.id.action_specialOfferDetail_to_libra_filters)
                        },
                        onRemoveFilter = { vm.dispatch(LibraListAction.RemoveFilter(it.id)) },
                        onClearFilters = { vm.dispatch(LibraListAction.ClearFilters) }
                    )
                ) { renderFilterChips() }
            }
        }
    }

    private fun showSortSheet(state: SpecialOfferDetailState) {
        val sheet = LibraSortBottomSheet()
        val list = state.libraProductsListState.sorts
        sheet.configure(list, state.getSortType() ?: list.first(), { vm.dispatch(LibraListAction.ApplySort(it)) }, "title")
        sheet.show(childFragmentManager, null)
    }
}
