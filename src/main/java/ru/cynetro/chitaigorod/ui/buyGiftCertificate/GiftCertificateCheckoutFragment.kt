/*
 * Renders the gift certificate checkout screen in Compose and connects its user actions to a view
 * model shared across the buy_gift_certificate navigation graph. renderScreen collects the view
 * model's state and passes it, with callbacks, to renderContent. renderContent picks a form, a
 * loader or an error screen from the load flag. On the form path, GiftCertificateForm, the payment
 * card and the footer scroll above a pinned summary that holds the total and the pay button. Most
 * actions call view model methods directly, while manual value entry, payment type change and
 * close go through navigation. onViewReady subscribes to one-off events: closeEvent scrolls the
 * values row back to its start, error strings become snackbars, and a created order id opens order
 * detail.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.findNavController
import buttons.PrimaryButton
import app.topbar.TitleAppBar as ChGTopAppBar
import checkout.GiftCertificateForm
import app.ui.components.BrandColor
import app.ui.components.FullScreenLoader as ChGLoader
import app.ui.components.SnackbarHost as ChGSnackbarHost
import app.ui.common.BaseViewModel.Companion.LoadState
import app.composeui.placeholder.ErrorContent as ErrorScreen
import app.extensions.formatPrice
import app.extensions.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sbp.SbpPayButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.typography.appTypography as ChGTypography
import app.typography.bodyM
import app.typography.captionM
import app.typography.linkM
import app.typography.titleM
import app.typography.titleS
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState as CertificateOrderState

class GiftCertificateCheckoutFragment : BaseComposableFragment() {
    /**
     * Scoped to the buy_gift_certificate_graph navigation graph, so every destination in that
     * graph that asks for it this way gets the same instance and sees the same state; it is
     * created with viewModelFactory.
     */
    private val viewModel: BuyGiftCertificateViewModel by navGraphViewModels(R.id.buy_gift_certificate_graph) { viewModelFactory }

    /**
     * Assigned from renderScreen on each composition. scrollValuesToStart reads both, so a
     * closeEvent arriving before the first composition would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var valuesRowListState: LazyListState
    /**
     * Like valuesRowListState, this is reassigned on each composition in renderScreen.
     * scrollValuesToStart launches into it, so the scroll runs in the composition's scope, and
     * that scope is cancelled when the composition leaves.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Draws the summary bar that stays outside the scroll area: a divider, the label with the
     * total formatted by formatPrice, and the pay button. The caller has already multiplied
     * amount, so a value of 1000 with 3 certificates arrives here as 3000.
     */
    @Composable
    private fun renderSummary(
        amount: Int,
        state: CertificateOrderState.ApplyButtonState,
        onApplyClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier.background(BaseChGTheme.colorScheme.bgElevatedBase),
        ) {
            Divider(color = BaseChGTheme.colorScheme.base200, thickness = 1.dp)

            Spacer(Modifier.height(12.dp))

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.buy_gc_summary_amount),
                    modifier = Modifier.weight(1f),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = ChGTypography.titleS,
                )

                Spacer(Modifier.width(8.dp))

                Text(
                    text = amount.formatPrice(),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = ChGTypography.titleS,
                )
            }

            Spacer(Modifier.height(12.dp))

            // Both buttons take the same enabled flag, and only isSbp decides which one is shown.
            if (state.isSbp) {
                SbpPayButton(
                    Modifier.padding(horizontal = 16.dp),
                    state.isEnabled,
                    onClick = onApplyClick,
                )
            } else {
                // Only this branch passes state.isLoading; SbpPayButton receives just the
                // modifier, the enabled flag and the click callback.
                PrimaryButton(
                    Modifier.padding(horizontal = 16.dp),
                    onApplyClick,
                    state.isEnabled,
                    stringResource(R.string.buy_gc_apply_button_fallback),
                    state.isLoading,
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * The same modifier is applied to both Texts, so the caller's horizontal padding indents each
     * caption line, with a 6 dp gap between them.
     */
    @Composable
    private fun renderFooterText(modifier: Modifier = Modifier) {
        Text(
            text = stringResource(R.string.buy_gc_footer_line1),
            modifier = modifier,
            color = BaseChGTheme.colorScheme.base500,
            style = ChGTypography.captionM,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.buy_gc_footer_line2),
            modifier = modifier,
            color = BaseChGTheme.colorScheme.base500,
            style = ChGTypography.captionM,
        )
    }

    /**
     * Rounded card showing the chosen payment type's title under a heading. Its only click target
     * is the change link, which calls onEditPaymentMethod.
     */
    @Composable
    private fun renderPaymentSection(
        paymentMethod: CertificateOrderState.PaymentType?,
        modifier: Modifier = Modifier,
        onEditPaymentMethod: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(BaseChGTheme.colorScheme.bgElevatedBase)
                .padding(16.dp)
        ) {
            // weight(1f) gives the heading all the width the link row does not need, which keeps
            // the change link and arrow at the end of the row.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(R.string.buy_gc_payment_method),
                    modifier = Modifier.weight(1f),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = ChGTypography.titleM,
                )

                Spacer(Modifier.width(8.dp))

                // clickable sits on the inner row, so both the link text and the arrow icon
                // respond to a tap.
                Row(
                    modifier = Modifier.clickable { onEditPaymentMethod() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.buy_gc_payment_method_change),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        style = ChGTypography.linkM,
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_small),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.brandBlue500,
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // With no payment type chosen yet, this Text renders an empty string instead of being
            // removed.
            Text(
                text = paymentMethod?.title ?: "",
                color = BaseChGTheme.colorScheme.base1000,
                style = ChGTypography.bodyM,
            )

            Spacer(Modifier.width(16.dp))
        }
    }

    @Composable
    override fun renderScreen() {
        val screenState by viewModel.state.collectAsState()

        // Stored in the field rather than a local so that scrollValuesToStart, called from outside
        // composition, reaches the list state the form uses. rememberLazyListState returns the
        // same instance across recompositions, so reassigning keeps a single state.
        valuesRowListState = rememberLazyListState()
        val reasonsRowListState = rememberLazyListState()

        coroutineScope = rememberCoroutineScope()
        val brand = BaseChGTheme.colorScheme.bgFlatAccent

        // Back pops the stack, while close navigates to the electronic gift certificate info
        // destination with false as its argument. The container uses the flat accent colour
        // captured in brand.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                ChGTopAppBar(
                    title = stringResource(R.string.buy_gc_screen_title),
                    onBack = { findNavController().popBackStack() },
                    onClose = { navigate(GiftCertificateCheckoutFragmentDirections.actionToElectronicGiftCertificateInfo(false)) },
                )
            },
            snackbarHost = { ChGSnackbarHost(snackbarHostState) },
            containerColor = brand,
        ) { paddings ->
            renderContent(
                screenState = screenState,
                valuesRowListState = valuesRowListState,
                reasonsRowListState = reasonsRowListState,
                modifier = Modifier.padding(paddings),
                onCertificateValueSelected = {
                    if (it.isManualInput) {
                        // A manual-input entry is not sent to selectCertificateValue. It opens the
                        // manual value screen seeded with the manual entry's current value, or
                        // with 0 when the list holds no manual entry.
                        val customValue = screenState.certificateValues.firstOrNull { value -> value.isManualInput }
                        navigate(
                            GiftCertificateCheckoutFragmentDirections.actionToGiftCertificateManualValue(
                                customValue?.value ?: 0
                            )
                        )
                    } else {
                        // Preset values go to the view model. The selection is read back from
                        // state through isSelected when the total is computed.
                        viewModel.selectCertificateValue(it)
                    }
                },
                onIncreaseAmountClick = { viewModel.incrementCount() },
                onDecreaseAmountClick = { viewModel.decrementCount() },
                onEmailEdit = { viewModel.setEmail(it) },
                onReasonClick = { viewModel.selectReason(it) },
                onRetryLoadingReasons = { viewModel.loadReasonsAndPaymentTypes() },
                onAddCongratulationClick = { viewModel.openMessageEditor() },
                onCongratulationTextChanged = { viewModel.setMessageText(it) },
                onUseDefaultCongratulationClick = { viewModel.applyReasonText() },
                onCertificateDemoClick = {
                    (requireActivity() as MainActivity).openLink("https://bookstore.example/certificate/demo")
                },
                onEditPaymentMethod = {
                    navigate(
                        GiftCertificateCheckoutFragmentDirections.actionToPaymentType(
                            screenState.selectedPaymentType?.id
                        )
                    )
                },
                onApplyClick = { viewModel.submitOrder() },
            )
        }
    }

    /**
     * Chooses the body from screenState.stateFlag. Under IsData, imePadding on the outer column
     * lifts both the scrolling form and the pinned summary above the keyboard.
     */
    @Composable
    private fun renderContent(
        screenState: CertificateOrderState,
        valuesRowListState: LazyListState,
        reasonsRowListState: LazyListState,
        modifier: Modifier = Modifier,
        onCertificateValueSelected: (CertificateOrderState.CertificateValue) -> Unit,
        onIncreaseAmountClick: () -> Unit,
        onDecreaseAmountClick: () -> Unit,
        onEmailEdit: (TextFieldValue) -> Unit,
        onReasonClick: (String) -> Unit,
        onRetryLoadingReasons: () -> Unit,
        onAddCongratulationClick: () -> Unit,
        onCongratulationTextChanged: (TextFieldValue) -> Unit,
        onUseDefaultCongratulationClick: () -> Unit,
        onCertificateDemoClick: () -> Unit,
        onEditPaymentMethod: () -> Unit,
        onApplyClick: () -> Unit,
    ) {
        when (screenState.stateFlag) {
            LoadState.IsData -> {
                Column(modifier = modifier.imePadding()) {
                    // weight(1f) gives this scroll column all the height left after the summary,
                    // which keeps the summary fixed at the bottom.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        GiftCertificateForm(
                            screenState.certificateValues,
                            screenState.certificatesAmountState,
                            screenState.emailState,
                            screenState.reasons,
                            screenState.congratulationState,
                            valuesRowListState,
                            reasonsRowListState,
                            onCertificateValueSelected,
                            onIncreaseAmountClick,
                            onDecreaseAmountClick,
                            onEmailEdit,
                            onReasonClick,
                            onAddCongratulationClick,
                            onCongratulationTextChanged,
                            onUseDefaultCongratulationClick,
                            onCertificateDemoClick,
                        )

                        Spacer(Modifier.height(16.dp))

                        renderPaymentSection(
                            screenState.selectedPaymentType,
                            Modifier.padding(horizontal = 16.dp),
                            onEditPaymentMethod,
                        )

                        Spacer(Modifier.height(16.dp))

                        renderFooterText(modifier = Modifier.padding(horizontal = 18.dp))

                        Spacer(Modifier.height(24.dp))
                    }

                    // Total = selected certificate value multiplied by the number of certificates
                    val selectedValue = screenState.certificateValues.firstOrNull { it.isSelected }
                    // With no value selected, selectedValue is null and the total is 0. For
                    // example, a value of 500 with an amount of 4 gives 2000.
                    renderSummary(
                        amount = (selectedValue?.value ?: 0) * screenState.certificatesAmountState.amount,
                        state = screenState.applyButtonState,
                        onApplyClick = onApplyClick,
                    )
                }
            }

            LoadState.IsLoading -> {
                ChGLoader(Modifier.fillMaxSize())
            }

            LoadState.IsError -> {
                // Falls back to a bare Throwable when state holds no error. The retry callback
                // reloads reasons and payment types, and the last callback passes its Map to
                // handleSubmitErrors.
                ErrorScreen(
                    requireContext(),
                    screenState.error ?: Throwable(),
                    onRetryLoadingReasons,
                    { handleSubmitErrors(it) },
                )
            }
        }
    }

    /**
     * Returns the launched Job. scrollToItem jumps to item 0 without animation.
     */
    private fun scrollValuesToStart() = coroutineScope.launch {
        valuesRowListState.scrollToItem(0)
    }

    /**
     * Registers the three event streams once the view is ready. closeEvent depends on renderScreen
     * having composed at least once, as noted on valuesRowListState.
     */
    override fun onViewReady() {
        super.onViewReady()

        observe(viewModel.closeEvent) { scrollValuesToStart() }
        observe(viewModel.getErrors()) { handleTextInput(it) }
        observe(viewModel.orderId) { onAmountSelected(it) }
    }

    /**
     * Each error string from getErrors goes to showErrorSnackbar unchanged.
     */
    private fun handleTextInput(errors: String) {
        showErrorSnackbar(errors)
    }

    /**
     * The created order's id is handed to the order detail destination unchanged.
     */
    private fun onAmountSelected(orderId: Int) {
        navigate(GiftCertificateCheckoutFragmentDirections.actionToGiftCertificateOrderDetail(orderId))
    }

    /**
     * In order, this passes the map to applyTrackingParams, hides the keyboard, shows a brand-blue
     * snackbar with the payment method edit success message, and then navigates up. The cast
     * throws if the fragment is not attached to a MainActivity.
     */
    private fun handleSubmitErrors(errors: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(errors)
        hideKeyboard()

        val successMsg = getString(R.string.payment_method_edit_operation_success_message)
        showSnackbar(BrandColor.BRAND_BLUE, successMsg)

        findNavController().navigateUp()
    }
}
