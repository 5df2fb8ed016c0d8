package ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift

import address.input.renderAddressBlock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.AppNavDirections
import buttons.PrimaryButton
import delivery.courierServicesBlock
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider
import gift.receiver.ComposableSingletons
import gift.receiver.GiftReceiverContactsFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The gift receiver's contacts and delivery: name, phone, city (picked on the city screen), the
 * courier services of that city and, when the address is known, the address form. The view model
 * lives in the order graph, so the address search hands its result to the same instance; a
 * submitted delivery returns to the checkout.
 */
class GiftReceiverContactsFragment : BaseComposableFragment() {

    private val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        FragmentNavStoreProvider(this, R.id.create_order_graph),
        factoryProducer = FragmentFactoryProvider(this)
    )

    private val args: GiftReceiverContactsFragmentArgs by navArgs()

    override fun onViewReady() {
        viewModel.setGiftWrap(args.isGiftWrap)
        viewModel.restoreGiftDelivery()
        // The city screen, opened from checkout, leaves the chosen city on this entry.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<String>(SELECT_CITY_NAME)?.observe(viewLifecycleOwner) { viewModel.setCityName(it) }
        handle?.getLiveData<Int>(SELECT_CITY_ID)?.observe(viewLifecycleOwner) { viewModel.setCityId(it) }
        viewModel.delivery.observe(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.createOrderFragment, false)
        }
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.uiState.collectAsState()
        BaseChGTheme(featureFlagsProvider, preferencesProvider = appPreferences) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                ComposableSingletons.lambda2()
                ComposableSingletons.lambda4()
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = state.nameInputState.name,
                    onValueChange = viewModel::setRecipientName,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.gift_receiver_name)) },
                )
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = state.phoneInputState.phone,
                    onValueChange = viewModel::setPhone,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(state.phoneInputState.phoneHint) },
                    isError = state.phoneInputState.phoneValidationResult != null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = state.cityInputState.name.ifEmpty { stringResource(R.string.gift_receiver_select_city) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { openCitySelection() }
                        .padding(vertical = 12.dp),
                    color = if (state.cityInputState.isError) BaseChGTheme.colorScheme.orange500
                    else BaseChGTheme.colorScheme.base1000,
                )
                Spacer(Modifier.height(16.dp))
                courierServicesBlock(
                    courierServicesState = state.courierServicesState,
                    blockTitle = stringResource(R.string.gift_receiver_courier_services),
                    onDeliveryOptionClick = viewModel::selectCourierService,
                    onShowAllOptionsClick = viewModel::resetCourierServices,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = state.isAddressKnownChecked,
                        onCheckedChange = viewModel::setAgreementChecked,
                        enabled = state.isAddressKnownEnabled,
                    )
                    Text(stringResource(R.string.gift_receiver_address_known))
                }
                if (state.isAddressKnownChecked) {
                    renderAddressBlock(
                        addressState = state.addressInputState,
                        blockTitle = stringResource(R.string.address_card_title),
                        onAddressStreetChanged = viewModel::setStreet,
                        onAddressHouseChanged = viewModel::setHouse,
                        onAddressHousingChanged = viewModel::setHousing,
                        onAddressBuildingChanged = viewModel::setBuilding,
                        onAddressFlatChanged = viewModel::setFlat,
                        onAddressIndexChanged = viewModel::setIndex,
                        onShowAddressCommentClick = viewModel::clearGiftAddress,
                        onHideAddressCommentClick = viewModel::clearAddress,
                        onAddressCommentChanged = viewModel::setCommentObject,
                        onAddressCommentHintClick = viewModel::setCommentText,
                        onAddressFullClick = { openAddressSearch(state) },
                        onCollapseManualAddressClick = { viewModel.setManualInput(false) },
                    )
                }
                Spacer(Modifier.height(24.dp))
                PrimaryButton(
                    onClick = viewModel::submitDelivery,
                    enabled = state.applyButtonState == GiftReceiverContactsScreenState.ApplyButtonState.ENABLED,
                    isLoading = state.applyButtonState == GiftReceiverContactsScreenState.ApplyButtonState.LOADING,
                    textRes = R.string.create_order_select_gift_receiver,
                )
            }
        }
    }

    private fun openCitySelection() {
        navigate(AppNavDirections.selectLocationAction(isFromCheckout = true, isFromCheckoutGiftAsBook = true))
    }

    private fun openAddressSearch(state: GiftReceiverContactsScreenState) {
        navigateSafely(
            GiftReceiverContactsFragmentDirections.actionSearchAddress(
                fragmentForResult = GiftReceiverContactsFragment::class.java.name,
                initAddress = state.addressInputState.full.text,
                countryCodeISO = null,
                cityId = state.cityInputState.id ?: 0,
            )
        )
    }

    companion object {
        /** The keys the city screen writes its checkout result under. */
        private const val SELECT_CITY_NAME = "selectCityName"
        private const val SELECT_CITY_ID = "selectCityId"
    }
}
