/*
 * Shows the courier-delivery tab of order creation: an address form and a list of courier
 * services, drawn with Compose inside a view-binding layout. Screen state comes from
 * CourierDeliveryViewModel, which is shared across the order navigation graph. Every user edit
 * goes straight back to that model through method references. A second, activity-wide
 * DeliveryEventsViewModel links the tab to the surrounding delivery screen: its update event
 * triggers address submission here, and tab events from the courier model are forwarded to it.
 * Before leaving for address search, the fragment tells the courier model to skip its next reload,
 * because onViewCreated refreshes delivery data whenever the view is rebuilt.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.courier

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import app.extensions.showSnackbarResource
import app.composeui.placeholder.ErrorContent
import app.delivery.courier.DeliveryCourierScreenState
import app.delivery.courier.CourierDeliveryViewModel
import ui.checkout.delivery.DeliveryEventsViewModel
import ui.checkout.delivery.DeliveryFragmentDirections

import address.input.renderAddressBlock

import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.databinding.FragmentDeliveryTabBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity

import delivery.courierServicesBlock
import delivery.DeliveryState

import app.prefs.AppPreferences

import app.ui.common.BaseViewModel

class DeliveryCourierFragment : BaseFragment(R.layout.fragment_delivery_tab) {

    /**
     * Injected before use and handed to BaseChGTheme together with featureFlagsProvider, which
     * this class does not declare itself.
     */
    @Inject
    lateinit var preferencesProvider: AppPreferences

    // Scoped to the back stack entry of the order navigation graph
    private val courierViewModel: CourierDeliveryViewModel by createViewModelLazy(
        CourierDeliveryViewModel::class,
        { findNavController().getBackStackEntry(R.id.create_order_graph).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )
    /**
     * Activity-scoped and built with the activity's own factory, so every fragment of that
     * activity sees the same instance; this is the channel between this tab and the enclosing
     * delivery screen.
     */
    private val deliveryViewModel: DeliveryEventsViewModel by createViewModelLazy(
        DeliveryEventsViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Binds the already inflated fragment_delivery_tab view; only its composeView is used.
     */
    private val _binding by viewBinding(FragmentDeliveryTabBinding::bind)

    override fun onViewCreatedExtra() {
        super.onViewCreatedExtra()

        // Each update event is a request from the surrounding screen to proceed; its Empty payload
        // carries no data, so the decision rests on the courier state alone.
        observeLiveData(deliveryViewModel.getUpdateEvent()) { onDeliveryAvailabilityChecked(it) }
        // Tab changes coming from the courier model are relayed to the activity-scoped model
        // rather than handled here.
        observeLiveData(courierViewModel.tabs) { onDeliveryTabSelected(it) }
    }

    override fun initViews() {
        _binding.composeView.setContent {
            // collectAsState recomposes the content on every new state value, and the first frame
            // uses the current value.
            val state by courierViewModel.state.collectAsState()
            BaseChGTheme(featureFlagsProvider, preferencesProvider = preferencesProvider) {
                // The method references are bound to this courierViewModel instance, so each
                // callback writes into it directly and renderContent holds no state. The report
                // callback casts the host to MainActivity, so this fragment must live in that
                // activity or the click throws.
                renderContent(
                    screenState = state,
                    onAddressStreetChanged = courierViewModel::setStreet,
                    onAddressHouseChanged = courierViewModel::setHouse,
                    onAddressHousingChanged = courierViewModel::setHousing,
                    onAddressBuildingChanged = courierViewModel::setBuilding,
                    onAddressFlatChanged = courierViewModel::setFlat,
                    onAddressIndexChanged = courierViewModel::setIndex,
                    onShowCommentClick = courierViewModel::clearAddressSelection,
                    onHideCommentClick = courierViewModel::clearCourierSelection,
                    onAddressCommentChanged = courierViewModel::setCommentBlock,
                    onAddressCommentHintClick = courierViewModel::setComment,
                    onAddressFullClick = ::openAddressSearch,
                    onCollapseManualAddressClick = { courierViewModel.setManualMode(false) },
                    onShowAllDeliveryOptionsClick = courierViewModel::clearCourierServices,
                    onDeliveryOptionClick = courierViewModel::selectCourierService,
                    onSendReport = { (activity as MainActivity).applyTrackingParams(it) },
                    onRefresh = courierViewModel::refreshDelivery,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so a fresh load is requested whenever the tab is shown
        // again; openAddressSearch covers the one return where the reload must not wipe the
        // address.
        courierViewModel.refreshDelivery()
    }

    private fun onDeliveryAvailabilityChecked(it: Empty) {
        // Takes a snapshot of the state at the moment of the event instead of observing it.
        val courierState = courierViewModel.state.value
        // Only a Content state with at least one selected service counts. While loading or on
        // error, the safe cast yields null, null == true is false, and the user gets the
        // require_service snackbar instead of a submission. Three listed services with none
        // selected also give false.
        val isServiceSelected =
            (courierState.courierServicesState as? DeliveryState.Content)
                ?.courierServices
                ?.any { it.isSelected } == true

        if (isServiceSelected) {
            courierViewModel.submitAddress()
        } else {
            showSnackbarResource(R.string.require_service)
        }
    }

    private fun openAddressSearch() {
        // The page is made anew on return; the address the search hands over must not be reset by its reload.
        courierViewModel.skipNextReload()
        // Passes this fragment's class name and the current full-address text as navigation
        // arguments, so the search screen opens pre-filled with what the form shows.
        navigateToPath(
            DeliveryFragmentDirections.actionToSearchAddress(
                fragmentForResult = DeliveryCourierFragment::class.java.name,
                initAddress = courierViewModel.state.value.addressInputState.full.text,
            )
        )
    }

    private fun onDeliveryTabSelected(eventTab: DeliveryTab) {
        deliveryViewModel.selectTab(eventTab)
    }

    @Composable
    private fun renderContent(
        screenState: DeliveryCourierScreenState,
        onAddressStreetChanged: (TextFieldValue) -> Unit,
        onAddressHouseChanged: (TextFieldValue) -> Unit,
        onAddressHousingChanged: (TextFieldValue) -> Unit,
        onAddressBuildingChanged: (TextFieldValue) -> Unit,
        onAddressFlatChanged: (TextFieldValue) -> Unit,
        onAddressIndexChanged: (TextFieldValue) -> Unit,
        onShowCommentClick: () -> Unit,
        onHideCommentClick: () -> Unit,
        onAddressCommentChanged: (TextFieldValue) -> Unit,
        onAddressCommentHintClick: (String) -> Unit,
        onAddressFullClick: () -> Unit,
        onCollapseManualAddressClick: () -> Unit,
        onShowAllDeliveryOptionsClick: () -> Unit,
        onDeliveryOptionClick: (Long) -> Unit,
        onSendReport: (Map<String, String>) -> Unit,
        onRefresh: () -> Unit,
    ) {
        // Chooses one of three layouts from stateFlag; address and service fields are read only in
        // the IsData branch.
        when (screenState.stateFlag) {
            BaseViewModel.Companion.LoadState.IsLoading ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                ) {
                    // Uses the same 64 dp bottom padding as the error view in the next branch.
                    CircularProgressIndicator(
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .padding(bottom = 64.dp),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                    )
                }

            BaseViewModel.Companion.LoadState.IsError -> {
                // requireContext is called during composition and throws if the fragment is not
                // attached at that moment.
                val context = requireContext()
                // A missing throwable is replaced by a bare Throwable so that ErrorContent always
                // receives one; the refresh and report callbacks pass through unchanged.
                ErrorContent(
                    context = context,
                    throwable = screenState.errorThrowable ?: Throwable(),
                    onRefresh = onRefresh,
                    onSendReport = { onSendReport(it) },
                    Color.Transparent,
                    modifier = Modifier.padding(bottom = 64.dp),
                )
            }

            BaseViewModel.Companion.LoadState.IsData ->
                Column {
                    // Receives every address edit callback; a click on the full address leads to
                    // openAddressSearch and so to the search screen.
                    renderAddressBlock(
                        addressState = screenState.addressInputState,
                        blockTitle = stringResource(R.string.address_card_title),
                        onAddressStreetChanged = onAddressStreetChanged,
                        onAddressHouseChanged = onAddressHouseChanged,
                        onAddressHousingChanged = onAddressHousingChanged,
                        onAddressBuildingChanged = onAddressBuildingChanged,
                        onAddressFlatChanged = onAddressFlatChanged,
                        onAddressIndexChanged = onAddressIndexChanged,
                        onShowAddressCommentClick = onShowCommentClick,
                        onHideAddressCommentClick = onHideCommentClick,
                        onAddressCommentChanged = onAddressCommentChanged,
                        onAddressCommentHintClick = onAddressCommentHintClick,
                        onAddressFullClick = onAddressFullClick,
                        onCollapseManualAddressClick = onCollapseManualAddressClick,
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    // Reads the same courierServicesState that onDeliveryAvailabilityChecked
                    // inspects, so a selection made here decides whether the address gets
                    // submitted or the snackbar appears.
                    courierServicesBlock(
                        courierServicesState = screenState.courierServicesState,
                        blockTitle = stringResource(id = R.string.delivery_title),
                        onDeliveryOptionClick = onDeliveryOptionClick,
                        onShowAllOptionsClick = onShowAllDeliveryOptionsClick,
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }
        }
    }

    companion object {
        /**
         * Held in the companion, so a single list is shared by all instances and can be reached
         * without a fragment.
         */
        val deliveryNotes =
            listOf("Позвонить за час", "Доставить утром", "Доставить вечером", "Нужен паспорт для входа", "Домофон не работает")
    }
}
