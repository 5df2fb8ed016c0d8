/*
 * A Compose screen in the create-order flow where the user types an address query, picks one of
 * the suggested addresses or chooses to enter the address by hand. onCreate seeds
 * SearchAddressViewModel from the navigation arguments. renderScreen collects its state and sends
 * query edits and selections back to it. onViewReady observes the view model's result stream,
 * hands each result to the view model of the screen that opened the search and pops back. The
 * manual input choice skips that stream: the fragment builds the result itself and pops straight
 * away.
 */
package ru.cynetro.chitaigorod.ui.createOrder.searchAddress

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import app.ui.components.outlinedTextField
import app.delivery.courier.CourierDeliveryViewModel
import app.extensions.showErrorSnackbar
import app.extensions.toParsedError
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel
import ui.searchaddress.SearchAddressFragmentArgs
import ui.searchaddress.SearchAddressState
import app.topbar.CloseTopBar
import app.typography.bodyStyle
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight42
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider

/**
 * The screen has two entry points: the renderScreen override, which binds to the view model, and
 * the renderScreen overload, which draws from a given state and callbacks.
 */
class SearchAddressFragment : BaseComposableFragment() {

    /**
     * Owns the query, the suggestion list, the load state and the selected result; every view
     * model here is created through FragmentNavStoreProvider with R.id.create_order_graph.
     */
    private val searchViewModel: SearchAddressViewModel by createViewModelLazy(
        SearchAddressViewModel::class,
        FragmentNavStoreProvider(this, R.id.create_order_graph),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * The three receivers below are created as their concrete view model classes but used only
     * through SearchAddressCallback. getSearchAddressCallback picks one by the fragment that
     * opened the search.
     */
    private val adressInputViewModels: SearchAddressCallback by createViewModelLazy(
        SearchViewModel::class,
        FragmentNavStoreProvider(this, R.id.create_order_graph),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * Returned by getSearchAddressCallback when the search was opened from
     * DeliveryCourierFragment.
     */
    private val courierViewModel: SearchAddressCallback by createViewModelLazy(
        CourierDeliveryViewModel::class,
        FragmentNavStoreProvider(this, R.id.create_order_graph),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * Returned by getSearchAddressCallback when the search was opened from DeliveryPostFragment.
     */
    private val postViewModel: SearchAddressCallback by createViewModelLazy(
        DeliveryPostViewModel::class,
        FragmentNavStoreProvider(this, R.id.create_order_graph),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * initAddress, cityId and countryCodeISO feed initialize in onCreate; fragmentForResult
     * decides which receiver gets the result.
     */
    private val args: SearchAddressFragmentArgs by navArgs()

    /**
     * Fills the whole box with a centered message and button; used in place of the list when the
     * search reports the empty badge and there are no suggestions.
     */
    @Composable
    private fun renderManualInputButton(onButtonClick: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.search_address_fragment_not_found_text),
                color = BaseChGTheme.colorScheme.base500,
                textAlign = TextAlign.Center,
                style = defaultTypography.textStyle15Line20SpacingNeg024Weight42()
            )

            PrimaryButton(
                modifier = Modifier
                    .padding(vertical = 16.dp),
                onClick = {
                    onButtonClick()
                },
                textRes = R.string.search_address_fragment_button
            )
        }
    }


    /**
     * Holds no state of its own: the query comes from the view model state and every edit goes
     * back through onQueryChange, and TextFieldValue keeps the cursor and selection along with the
     * text.
     */
    @Composable
    private fun renderQueryField(
        query: TextFieldValue,
        isLoading: Boolean,
        onQueryChange: (TextFieldValue) -> Unit
    ) {
        val colors = TextFieldDefaults.textFieldColors(
            textColor = BaseChGTheme.colorScheme.base1000,
            backgroundColor = BaseChGTheme.colorScheme.bgElevatedBase,
            cursorColor = BaseChGTheme.colorScheme.brandBlue500,
            focusedIndicatorColor = BaseChGTheme.colorScheme.base300,
            unfocusedIndicatorColor = BaseChGTheme.colorScheme.base300,
            placeholderColor = BaseChGTheme.colorScheme.base300
        )

        outlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = {
                Text(text = stringResource(id = R.string.search_address_fragment_hint))
            },
            trailingIcon = {
                // Loading indicator and clear button, shown only while the query is not empty
                if (query.text.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The spinner sits beside the clear button, so while a search runs with a
                        // non-empty query both are visible.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = BaseChGTheme.colorScheme.ultramarine500,
                                strokeWidth = 2.dp
                            )
                        }
                        // Clearing goes through the same onQueryChange as typing, so the view
                        // model treats it as an ordinary edit to an empty query.
                        IconButton(
                            onClick = { onQueryChange(TextFieldValue("")) },
                            modifier = Modifier.size(20.dp)
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            },
            singleLine = true,
            colors = colors
        )
    }



    /**
     * Unlike renderManualInputButton, this is not full screen: it is added as the last item of the
     * suggestion list.
     */
    @Composable
    private fun renderBottomButton(onButtonClick: () -> Unit) {
        Text(
            text = stringResource(id = R.string.search_address_fragment_place_not_found_text),
            color = BaseChGTheme.colorScheme.base500,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = defaultTypography.textStyle15Line20SpacingNeg024Weight42()
        )
        PrimaryButton(
            onClick = {
                onButtonClick()
            },
            textRes = R.string.search_address_fragment_button
        )
    }

    @Composable
    private fun renderAddressList(
        addressList: List<SuggestAddress>,
        onItemClickListener: (SuggestAddress) -> Unit,
        showManualInput: Boolean,
        onManualInputButtonClick: () -> Unit
    ) {
        LazyColumn {
            // Items are built by index, so it is the position in addressList; the click handler
            // and the text both read the same entry.
            items(addressList.size) {
                Row(
                    modifier = Modifier
                        .clickable {
                            onItemClickListener(addressList[it])
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A suggestion with a null addressFull still takes a row and stays clickable,
                    // but shows blank text.
                    Text(
                        text = addressList[it].addressFull ?: "",
                        modifier = Modifier.weight(1f)
                            .padding(top = 14.dp, end = 6.dp, bottom = 14.dp),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = defaultTypography.bodyStyle
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_disclosure_24),
                        contentDescription = "",
                        tint = BaseChGTheme.colorScheme.base400
                    )
                }

                Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
            }

            // Placed after all suggestions so the manual input offer scrolls with the list.
            if (showManualInput) {
                item {
                    renderBottomButton(onManualInputButtonClick)
                }
            }
        }

    }


    @Composable
    override fun renderScreen() {
        // collectAsState recomposes the screen on each new state emitted by the view model.
        val state by searchViewModel.getUiState().collectAsState()
        // Selections go to the view model, which later emits the result seen in onViewReady;
        // manual input builds its result here instead.
        renderScreen(
            state = state,
            onManualInputButtonClick = {
                // An empty result with the manual input flag set
                getSearchAddressCallback()?.onSearchAddressResult(
                    SearchAddressViewModel.SearchAddressResult(null, null, null, null, null, true)
                )
                findNavController().popBackStack()
            },
            onSelectAddressItem = {
                searchViewModel.selectAddress(it)
            },
            onQueryChange = {
                searchViewModel.onAddressInputChanged(it)
            }
        )
    }


    /**
     * Reads nothing from the view model itself, but the close action and the error snackbar still
     * act on the fragment directly.
     */
    @Composable
    fun renderScreen(
        state: SearchAddressState,
        onManualInputButtonClick: () -> Unit,
        onSelectAddressItem: (SuggestAddress) -> Unit,
        onQueryChange: (TextFieldValue) -> Unit
    ) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CloseTopBar(
                    title = stringResource(id = R.string.search_address_fragment_title),
                    containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                    onClose = {
                        findNavController().popBackStack()
                    }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .imePadding()
            ) {
                // The loading flag drives the spinner inside the field.
                renderQueryField(state.query, state.isAddressListLoading(), onQueryChange)
                // The empty-result message takes priority, so it shows even while loading;
                // otherwise the hint shows when nothing is loading, and the line is blank during a
                // load.
                Text(text = when {
                        state.isResultEmpty() -> stringResource(id = R.string.search_address_fragment_message_place)
                        !state.isAddressListLoading() -> stringResource(id = R.string.search_address_fragment_message_user)
                        else -> ""
                    },
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(top = 8.dp)
                )

                // weight(1f) gives the box all height left under the field and the message line;
                // the column's imePadding keeps it clear of the on-screen keyboard.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 8.dp)
                ) {
                    // Both conditions are needed: with showEmptyBadge set but suggestions still
                    // present, the list is shown, not the full-screen button.
                    if (state.showEmptyBadge && state.addressList.isEmpty()) {
                        renderManualInputButton(onManualInputButtonClick)
                    } else {
                        renderAddressList(
                            state.addressList,
                            onSelectAddressItem,
                            state.query.text.isNotEmpty() && !state.showEmptyBadge && (state.addressListLoadState.isLoading() || state.addressListLoadState.isFailure()),
                            onManualInputButtonClick

                        )
                    }
                    // The error is parsed before display.
                    state.error?.let {
                        // Called from composition, so it runs on every recomposition in which
                        // state.error is non-null.
                        showErrorSnackbar(it.toParsedError())
                    }
                }
            }
        }
    }

    // The view model of the screen that opened the search, chosen by its fragment class name
    private fun getSearchAddressCallback(): SearchAddressCallback? =
        when (args.fragmentForResult) {
            // Matched against the full class name passed as a navigation argument, so the opening
            // screen must pass exactly its own class name.
            DeliveryCourierFragment::class.java.name -> courierViewModel
            GiftReceiverContactsFragment::class.java.name -> adressInputViewModels
            DeliveryPostFragment::class.java.name -> postViewModel
            else -> null
        }

    /**
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed; each emitted
     * result is forwarded first and then the screen is popped.
     */
    override fun onViewReady() {
        super.onViewReady()

        searchViewModel.getSearchAddressResult().observe(viewLifecycleOwner) {
            // A null receiver drops the result, but the pop below still runs.
            getSearchAddressCallback()?.onSearchAddressResult(it)
            findNavController().popBackStack()
        }

    }


    /**
     * Runs before the view is built, so the first state the screen collects already reflects the
     * initial address, city and country code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every creation of this fragment, including after recreation, with the same
        // navigation arguments.
        searchViewModel.initialize(
            initQuery = args.initAddress,
            cityId = args.cityId,
            countryCodeISO = args.countryCodeISO
        )
    }
}
