package ru.cynetro.chitaigorod.ui.createOrder.delivery.post

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import address.input.renderAddressBlock
import app.extensions.formatDayMonthYearLong
import app.extensions.formatPrice
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight4
import app.ui.common.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.databinding.FragmentDeliveryTabBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ui.checkout.delivery.DeliveryEventsViewModel
import ui.checkout.delivery.DeliveryFragmentDirections

/**
 * The post tab of the delivery screen: the address form without the courier comment, and the post
 * price and date the view model computes for the entered index.
 */
class DeliveryPostFragment : BaseFragment(R.layout.fragment_delivery_tab) {

    // Scoped to the order graph, so the search-address screen hands its result to this instance.
    private val postViewModel: DeliveryPostViewModel by createViewModelLazy(
        DeliveryPostViewModel::class,
        { findNavController().getBackStackEntry(R.id.create_order_graph).viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    private val deliveryViewModel: DeliveryEventsViewModel by createViewModelLazy(
        DeliveryEventsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory },
    )

    private val binding by viewBinding(FragmentDeliveryTabBinding::bind)

    override fun onViewCreatedExtra() {
        // The tab host's update event asks this tab to publish its delivery; the published tab
        // goes back to the host.
        observeLiveData(deliveryViewModel.getUpdateEvent()) { postViewModel.publishDeliveryTab() }
        observeLiveData(postViewModel.deliveryTabLiveData) { deliveryViewModel.selectTab(it) }
    }

    override fun initViews() {
        binding.composeView.setContent {
            val state by postViewModel.state.collectAsState()
            BaseChGTheme(featureFlagsProvider) {
                renderContent(state)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postViewModel.restoreDelivery()
    }

    @Composable
    private fun renderContent(state: DeliveryPostScreenState) {
        when (state.stateFlag) {
            BaseViewModel.Companion.LoadState.IsLoading ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).padding(bottom = 64.dp),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                    )
                }

            BaseViewModel.Companion.LoadState.IsError ->
                Text(
                    text = state.errorThrowable?.message.orEmpty(),
                    modifier = Modifier.padding(16.dp),
                    color = BaseChGTheme.colorScheme.orange500,
                )

            BaseViewModel.Companion.LoadState.IsData ->
                Column {
                    renderAddressBlock(
                        addressState = state.addressInputState,
                        blockTitle = stringResource(R.string.address_card_title),
                        showExtraFields = false,
                        onAddressStreetChanged = postViewModel::setStreet,
                        onAddressHouseChanged = postViewModel::setHouse,
                        onAddressHousingChanged = postViewModel::setHousing,
                        onAddressBuildingChanged = postViewModel::setBuilding,
                        onAddressFlatChanged = postViewModel::setFlat,
                        onAddressIndexChanged = postViewModel::setIndex,
                        onShowAddressCommentClick = {},
                        onHideAddressCommentClick = {},
                        onAddressCommentChanged = postViewModel::setCommentInfo,
                        onAddressCommentHintClick = postViewModel::setCommentText,
                        onAddressFullClick = { openAddressSearch(state) },
                        onCollapseManualAddressClick = { postViewModel.setManualMode(false) },
                    )
                    val info = state.deliveryDateAndPriceInfo
                    if (info is DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(
                                R.string.post_delivery_price_and_date,
                                info.price.formatPrice(),
                                info.date?.formatDayMonthYearLong().orEmpty(),
                            ),
                            color = BaseChGTheme.colorScheme.base700,
                            style = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
        }
    }

    private fun openAddressSearch(state: DeliveryPostScreenState) {
        // The page is made anew on return; the address the search hands over must not be reset by its restore.
        postViewModel.markSkipNextSync()
        navigateToPath(
            DeliveryFragmentDirections.actionToSearchAddress(
                fragmentForResult = DeliveryPostFragment::class.java.name,
                initAddress = state.addressInputState.full.text,
            )
        )
    }
}
