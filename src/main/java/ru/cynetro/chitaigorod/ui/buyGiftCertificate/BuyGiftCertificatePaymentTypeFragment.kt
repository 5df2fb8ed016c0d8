/*
 * Lets the user pick how to pay for a gift certificate and hands the choice back to the wider
 * purchase flow. The fragment-scoped payment view model owns the screen state: load status, error
 * and the list of payment types, each with its own selected flag. onViewCreated optionally
 * preselects the id from the navigation arguments, then starts the load. renderScreen collects
 * that state, and renderContent draws a loader, an error screen or the selectable cards. Apply
 * copies the selected id and name into the graph-scoped view model and navigates up.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth2.BuyGiftCertificatePaymentTypeFragmentArgs
import buttons.PrimaryButton
import app.ui.components.BrandBar
import app.ui.components.BrandColor
import app.ui.components.SnackbarHost
import app.composeui.placeholder.ErrorContent as ErrorScreen
import app.extensions.hideKeyboard
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.PaymentType.PaymentTypeId
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeScreenState.PaymentType as PaymentTypeItem
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.ui.common.BaseViewModel.Companion.LoadState
import app.topbar.TitleAppBar
import app.typography.appTypography
import app.typography.itemDescription
import app.typography.itemTitle
import app.typography.screenTitle
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels

class BuyGiftCertificatePaymentTypeFragment : BaseComposableFragment() {

    /**
     * Scoped to this fragment, so the list and the current selection are held here and not shared
     * with other screens.
     */
    private val paymentViewModel by viewModels<BuyGiftCertificatePaymentTypeViewModel>()

    /**
     * Scoped to the buy_gift_certificate_graph navigation graph and built with the base class's
     * viewModelFactory, so the same instance is seen by every fragment in that graph while the
     * graph stays on the back stack; this is where the chosen payment type ends up.
     */
    private val graphViewModel: BuyGiftCertificateViewModel by navGraphViewModels(R.id.buy_gift_certificate_graph) { viewModelFactory }
    /**
     * Read from the fragment's arguments bundle; selectedPaymentType may be null, in which case
     * nothing is preselected.
     */
    private val navArgs: BuyGiftCertificatePaymentTypeFragmentArgs by navArgs()

    /**
     * A selected item draws the logo as a tinted Icon, so it becomes a single 80%-opaque base0
     * shape on the blue card; an unselected item uses Image, which keeps the logo's own colours.
     */
    @Composable
    private fun renderIcon(icon: Int, isSelected: Boolean) {
        if (isSelected) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.base0.copy(alpha = 0.8f)
            )
        } else {
            Image(
                painter = painterResource(icon),
                contentDescription = null
            )
        }
    }

    /**
     * Draws one card; its colours, the checkbox and the extra logos all come from isSelected and
     * the payment type id, so selection is shown only through state held in the view model.
     */
    @Composable
    private fun renderPaymentItem(
        paymentType: PaymentTypeItem,
        onSbpInfoClick: () -> Unit,
        onPaymentTypeSelected: () -> Unit
    ) {
        val backGroundColor = if (paymentType.isSelected) BaseChGTheme.colorScheme.bgBrandBlue
        else BaseChGTheme.colorScheme.bgFlatBase

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 4.dp))
                .background(color = backGroundColor)
                .clickable { onPaymentTypeSelected() }
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title row fill the free width, which pushes the checkbox to
                // the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val textColor = if (paymentType.isSelected) BaseChGTheme.colorScheme.base0
                    else BaseChGTheme.colorScheme.base1000

                    Text(
                        text = paymentType.paymentTypeDomain.name,
                        color = textColor,
                        style = appTypography.itemTitle
                    )
                    // Only the SBP type gets an info icon next to its name.
                    if (paymentType.paymentTypeDomain.paymentTypeId == PaymentTypeId.SBP_PAY_TYPE_ID) {
                        Spacer(modifier = Modifier.width(2.dp))
                        val iconColor = if (paymentType.isSelected) BaseChGTheme.colorScheme.semanticHeaderTabsInactive
                        else BaseChGTheme.colorScheme.base400
                        // The icon has its own clickable inside the card's clickable, so a tap on
                        // the icon goes to onSbpInfoClick rather than the card's selection
                        // handler.
                        Icon(
                            painter = painterResource(R.drawable.ic_circled_info),
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                onSbpInfoClick()
                            },
                            tint = iconColor
                        )
                    }
                }
                // The checkbox is drawn only for the selected item; unselected cards show no empty
                // box.
                if (paymentType.isSelected) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_checkbox_checked_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 2.dp),
                        tint = BaseChGTheme.colorScheme.base0
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = paymentType.paymentTypeDomain.desc,
                color = if (paymentType.isSelected) BaseChGTheme.colorScheme.base0
                else BaseChGTheme.colorScheme.base1000,
                style = appTypography.itemDescription
            )
            // The cashless type shows the three card-scheme logos in a row, 6dp apart.
            if (paymentType.paymentTypeDomain.paymentTypeId == PaymentTypeId.CASHLESS_PAY_TYPE_ID) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    renderIcon(R.drawable.image_visa, paymentType.isSelected)
                    Spacer(modifier = Modifier.width(6.dp))
                    renderIcon(R.drawable.image_mastercard, paymentType.isSelected)
                    Spacer(modifier = Modifier.width(6.dp))
                    renderIcon(R.drawable.image_mir, paymentType.isSelected)
                }
            }
            // The SBP type shows its own logo under the description.
            if (paymentType.paymentTypeDomain.paymentTypeId == PaymentTypeId.SBP_PAY_TYPE_ID) {
                Spacer(modifier = Modifier.height(16.dp))
                renderIcon(R.drawable.image_sbp, paymentType.isSelected)
            }
        }
    }

    /**
     * Picks the whole body from stateFlag; callbacks are passed in so that the view-model calls
     * and navigation stay in renderScreen.
     */
    @Composable
    private fun renderContent(
        screenState: BuyGiftCertificatePaymentTypeScreenState,
        modifier: Modifier = Modifier,
        onPaymentTypeSelected: (PaymentTypeId) -> Unit,
        onLoadPaymentMethodsRetry: () -> Unit,
        onApply: () -> Unit,
    ) {
        when (screenState.stateFlag) {
            LoadState.IsLoading -> {
                BrandBar(modifier = Modifier.fillMaxSize())
            }

            LoadState.IsError -> {
                // A missing error is replaced by a bare Throwable so the error screen always has
                // one; retry reloads the list, and the map-taking callback goes to
                // handleResultAndExit.
                ErrorScreen(
                    requireContext(),
                    screenState.error ?: Throwable(),
                    onLoadPaymentMethodsRetry,
                    { handleResultAndExit(it) },
                    BaseChGTheme.colorScheme.bgFlatAccent,
                    ButtonDefaults.buttonColors(
                        backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
                        contentColor = BaseChGTheme.colorScheme.base0
                    )
                )
            }

            LoadState.IsData -> {
                Column(
                    modifier = modifier
                        .fillMaxWidth(),
                ) {
                    // weight(1f) makes the scrolling list take all height left over, so the bottom
                    // block with the Apply button stays pinned below it however long the list is.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp)
                            .weight(1f)
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.gift_certificate_payment_type_title),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.screenTitle
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // With three payment types, spacers are added after index 0 and index 1
                        // only, since size - 1 is 2, giving 24dp of gaps in total.
                        screenState.paymentTypes.forEachIndexed { index, paymentType ->
                            renderPaymentItem(
                                paymentType = paymentType,
                                onSbpInfoClick = {
                                    navigate(AppNavDirections.actionToSbpInfo())
                                },
                                onPaymentTypeSelected = {
                                    onPaymentTypeSelected(paymentType.paymentTypeDomain.paymentTypeId)
                                }
                            )
                            // no spacer after the last item
                            if (index != screenState.paymentTypes.size - 1)
                                Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                    Column(
                        modifier = Modifier
                            .background(BaseChGTheme.colorScheme.bgElevatedBase)
                    ) {
                        Divider(color = BaseChGTheme.colorScheme.base200, thickness = 1.dp)
                        Spacer(modifier = Modifier.height(12.dp))
                        // Apply does not check anything here; the choice is read from the current
                        // screen state in renderScreen's onApply.
                        PrimaryButton(
                            Modifier.padding(horizontal = 16.dp),
                            onApply,
                            textRes = R.string.apply_changes
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    @Composable
    override fun renderScreen() {
        // Each new state emitted by the view model recomposes the screen.
        val screenState by paymentViewModel.state.collectAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent

        // Back and close both just navigate up without touching the graph view model, so leaving
        // this way keeps whatever payment type was chosen before. The Scaffold's paddings go to
        // renderContent so the content clears the top bar.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                TitleAppBar(
                    title = "",
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                    titleColor = BaseChGTheme.colorScheme.base900,
                    onBack = { findNavController().navigateUp() },
                    onClose = { findNavController().navigateUp() },
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = backgroundColor,
            content = { paddings ->
                renderContent(
                    screenState = screenState,
                    modifier = Modifier.padding(paddings),
                    onPaymentTypeSelected = { paymentViewModel.updateSelectedPaymentType(it) },
                    onLoadPaymentMethodsRetry = { paymentViewModel.loadPaymentTypes() },
                    onApply = {
                        screenState.paymentTypes.firstOrNull(PaymentTypeItem::isSelected)?.let { selectedPaymentType ->
                            graphViewModel.selectPaymentType(
                                selectedPaymentType.paymentTypeDomain.paymentTypeId,
                                selectedPaymentType.paymentTypeDomain.name
                            )
                            // Reached only when some item is selected; with none selected, Apply
                            // does nothing and the screen stays open. If several items were
                            // flagged, firstOrNull sends only the first one.
                            findNavController().navigateUp()
                        }
                    }
                )
            }
        )
    }

    /**
     * Runs each time the fragment's view is created, so the preselection from the arguments and
     * the load both run again whenever the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preselection runs only when the argument is non-null; the load runs either way.
        // The preselected id is set before the load starts.
        navArgs.selectedPaymentType?.let { id ->
            paymentViewModel.selectPaymentType(id)
        }
        paymentViewModel.loadPaymentTypes()
    }

    /**
     * Used by the error screen: passes the map to the host activity's applyTrackingParams, hides
     * the keyboard, shows the retry text in a brand-blue snackbar and removes this screen from the
     * back stack. The cast assumes the fragment is hosted by MainActivity.
     */
    private fun handleResultAndExit(it: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(it)
        hideKeyboard()
        val text = getString(R.string.error_retry)
        showSnackbar(BrandColor.BRAND_BLUE, text)
        findNavController().popBackStack()
    }
}
