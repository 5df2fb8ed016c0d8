/*
 * Builds the card payment screen in Compose and links its user actions and one-off events to a
 * CloudPaymentViewModel2 scoped to the navigation graph. renderContent collects the view model's
 * state and passes it to drawScreenContent. That method shows one of three layouts: a timeout
 * block, a full-screen spinner or the payment form. The form holds the timer, the saved-card list
 * and the new-card inputs, and every user action goes back up as a callback that renderContent
 * maps to a view model call or a dialog navigation. onCreate seeds the view model from the
 * navigation arguments, and the observers in onViewReady turn its events into navigation, a back
 * pop, a snackbar or a call on the activity-scoped OrderViewModel. Two VisualTransformation
 * classes format the card number and expiry on screen only, leaving the fields' values unchanged.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import buttons.PrimaryButton
import app.ui.components.AppSnackbarHost
import androidx.compose.material.OutlinedTextField as ChGTextField
import app.ui.components.BrandColor
import app.topbar.NavTopBar
import app.ui.components.outlinedTextFieldColors as chgTextFieldColors
import java.util.concurrent.TimeUnit
import ui.order.OrderViewModel
import app.payment.card.CloudPaymentFragmentArgs
import app.payment.card.PaymentCardDialog
import ru.quasavia.sdk.card.CardType
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCardDomain
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentScreenState.NewCardState
import androidx.compose.material3.Switch
import app.typography.body
import app.typography.bodyBold
import app.typography.appTypography as chgTypography
import app.typography.headline
import app.typography.subtitle
import app.extensions.formatPrice
import app.extensions.hideKeyboard

/**
 * Hosts the card payment screen. It declares only three delegated properties and no mutable
 * fields, so all screen data lives in the view model's state, and the fragment itself only wires
 * callbacks, observers and navigation.
 */
class CloudPaymentFragment :
        BaseComposableFragment() {

    /**
     * totalAmount and timeLeftToPaySeconds seed the view model in onCreate. orderId and
     * orderTypeForAnalytics are not used on this screen and are passed unchanged to the processing
     * destination.
     */
    private val args: CloudPaymentFragmentArgs by navArgs()

    /**
     * Scoped to the cloudPaymentGraph back-stack entry, so every destination inside that graph
     * gets the same instance. It stays alive while the graph remains on the back stack, even after
     * this fragment is destroyed.
     */
    private val viewModel: CloudPaymentViewModel2 by navGraphViewModels(R.id.cloudPaymentGraph) { viewModelFactory }

    /**
     * Activity-scoped: it is the same instance that other fragments of this activity get through
     * activityViewModels, so notifyEmpty here reaches them.
     */
    private val cardsViewModel: OrderViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate rather than from a view callback, so it runs once per fragment
        // instance and not again when only the view is recreated. The graph-scoped model can still
        // receive it again if the fragment itself is recreated.
        viewModel.initPayment(args.totalAmount, args.timeLeftToPaySeconds)
    }

    /**
     * Registers four streams, each mapped to a single reaction: forward navigation, a back pop, a
     * call on the shared order model, or a snackbar.
     */
    override fun onViewReady() {
        super.onViewReady()
        // Each emitted CardToPayParams leads straight to the processing screen. The view model
        // decides when to emit, and the fragment does no checking of its own.
        observe(viewModel.cardToPay, this::onPaymentParamsReady)
        // A dismiss event closes the screen the same way the top bar's back arrow does.
        observe(viewModel.dismissEvent) { onBackClicked() }
        // The payment timer's end (the view model's one-off message event) goes to the
        // activity-scoped model, so this screen only forwards the event.
        observe(viewModel.messageEvent) { cardsViewModel.notifyEmpty() }
        // Error strings from the view model appear as a long red snackbar.
        observe(viewModel.getErrors(), this::showErrorMessage)
    }

    private fun onBackClicked() {
        // Pops only this destination. The graph-scoped view model survives if other
        // cloudPaymentGraph entries stay on the back stack.
        findNavController().popBackStack()
    }

    /**
     * Combines the card parameters from the view model with the order id and analytics type taken
     * unchanged from this screen's own arguments.
     */
    private fun onPaymentParamsReady(params: CardToPayParams) {
        val directions =
                CloudPaymentFragmentDirections.actionToCloudPaymentProcessing(
                        orderId = args.orderId,
                        cardParams = params,
                        orderTypeForAnalytics = args.orderTypeForAnalytics
                )
        // navigateSafely is used for every forward navigation in this class: processing, the CVC
        // info dialog and the save-card info dialog.
        navigateSafely(directions)
    }

    private fun showErrorMessage(message: String) {
        // SnackbarDuration.Long keeps the error visible longer than the default short duration.
        showSnackbar(BrandColor.RED, message, SnackbarDuration.Long)
    }

    /**
     * Reached only from the timeout block's button. It logs an analytics event, notifies the
     * shared order model and then switches to the profile tab instead of popping back to the
     * previous screen.
     */
    private fun onTimeoutBack() {
        appAnalyticsManager.trackCustomEvent(
                fbElementName = "timeout_back",
                fbContentType = "payment"
        )
        cardsViewModel.notifyEmpty()
        navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE, true)
    }

    /**
     * Shows the total and the remaining time. It keeps no clock of its own, so the countdown text
     * changes only when the view model's state delivers a new timeLeftToPaySeconds.
     */
    @Composable
    private fun drawTimer(totalAmount: Float, timeLeftSeconds: Int) {
        Column(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(BaseChGTheme.colorScheme.bgElevatedBase)
        ) {
            Spacer(Modifier.height(12.dp))
            // formatPrice turns the Float total into display text. The pay button label uses the
            // same call, so both show the same amount.
            Text(
                    text = totalAmount.formatPrice(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = chgTypography.headline
            )
            Spacer(Modifier.height(4.dp))
            // Remaining time as m:ss
            val timer = StringBuilder()
            // Whole minutes, truncated: 125 seconds gives 2. Minutes are not capped at 59, so 3700
            // seconds gives 61.
            timer.append(TimeUnit.SECONDS.toMinutes(timeLeftSeconds.toLong()))
            timer.append(":")
            // The remainder is padded to two digits: 125 leaves 5, written as "05", so the label
            // reads 2:05, and 600 reads 10:00.
            val seconds = timeLeftSeconds % 60
            // Remainders from 10 to 59 already have two digits and are appended as they are.
            if (seconds > 9) {
                timer.append(seconds)
            } else {
                timer.append("0")
                timer.append(seconds)
            }
            // The built minute:second text is passed as the format argument of the timer string
            // resource.
            Text(
                    text = stringResource(R.string.cloud_payment_timer, timer),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    style = chgTypography.subtitle
            )
            Spacer(Modifier.height(12.dp))
        }
    }

    /**
     * A static row with no state and no callbacks. The caption takes all width left of the icon
     * through weight(1f), and the icon sits in a 36dp circle filled with its own tint at 12%
     * opacity.
     */
    @Composable
    private fun drawAddCardHint() {
        Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    text = stringResource(R.string.cloud_payment_time_left_title),
                    modifier = Modifier.weight(1f),
                    color = BaseChGTheme.colorScheme.base400,
                    style = chgTypography.caption
            )
            Spacer(Modifier.width(12.dp))
            Box(
                    modifier =
                            Modifier.size(36.dp)
                                    .clip(CircleShape)
                                    .background(BaseChGTheme.colorScheme.eucalyptus500.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
            ) {
                Icon(
                        painter = painterResource(R.drawable.ic_cloud_payment_timer),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.eucalyptus500
                )
            }
        }
    }

    /**
     * Shared bottom bar for both the pay form and the timeout block. The divider at its top
     * separates it from the scrolling content above, and enabled is passed straight through to
     * PrimaryButton.
     */
    @Composable
    private fun drawPayButton(buttonText: String, onClick: () -> Unit, enabled: Boolean) {
        Column(modifier = Modifier.background(BaseChGTheme.colorScheme.bgElevatedBase)) {
            Divider(color = BaseChGTheme.colorScheme.base200, thickness = 1.dp)
            Spacer(Modifier.height(12.dp))
            PrimaryButton(Modifier.padding(horizontal = 16.dp), onClick, enabled, buttonText, false)
            Spacer(Modifier.height(20.dp))
        }
    }

    /**
     * Timeout layout. The message card sits in a scrolling column weighted to fill the free
     * height, which pins the profile button to the bottom and lets the card scroll on short
     * screens.
     */
    @Composable
    private fun drawGoToProfileBlock(modifier: Modifier = Modifier, onGoToProfileClick: () -> Unit) {
        Column(modifier = modifier.fillMaxWidth()) {
            // weight(1f) gives this column the height left after the button, and verticalScroll
            // lets its content scroll inside that space.
            Column(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(16.dp))
                Column(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(BaseChGTheme.colorScheme.bgElevatedBase),
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(36.dp))
                    Image(painter = painterResource(R.drawable.img_cloud_payment_timeout), contentDescription = null)
                    Spacer(Modifier.height(40.dp))
                    Text(
                            text = stringResource(R.string.cloud_payment_timeout_title),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.base1000,
                            textAlign = TextAlign.Center,
                            style = chgTypography.headline
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                            text = stringResource(R.string.cloud_payment_timeout_text),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.base500,
                            textAlign = TextAlign.Center,
                            style = chgTypography.subtitle
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }
            // Enabled is fixed to true here, unlike the pay button, whose state comes from the
            // view model.
            drawPayButton(stringResource(R.string.cloud_payment_go_to_profile), onGoToProfileClick, true)
        }
    }

    /**
     * Stateless form for a new card. Every value and error comes from newCardState, and every
     * edit, focus loss or click is reported upward, so typed text shows only after the view model
     * writes it back into the state. isSelected adds the chevron. isCollapsed adds a check icon
     * and hides all inputs, leaving only the header row.
     */
    @Composable
    private fun drawNewCardForm(
        newCardState: NewCardState,
        isSelected: Boolean,
        isCollapsed: Boolean,
        onNewCardNumberChanged: (TextFieldValue) -> Unit,
        onNewCardExpirationDateChanged: (TextFieldValue) -> Unit,
        onNewCardCVCChanged: (TextFieldValue) -> Unit,
        onCVCInfoClick: () -> Unit,
        onNewCardNumberFocusLost: () -> Unit,
        onNewCardExpirationDateFocusLost: () -> Unit,
        onNewCardCVCFocusLost: () -> Unit,
        onNewCardNumberClear: () -> Unit,
        onSaveNewCardSwitchChanged: (Boolean) -> Unit,
        onSaveCardInfoClick: () -> Unit,
        onNewCardSelected: () -> Unit
    ) {
        // The whole block is clickable, so tapping the header chooses the new-card option even
        // while its inputs are collapsed.
        Column(modifier = Modifier.fillMaxWidth().clickable { onNewCardSelected() }) {
            Spacer(Modifier.height(14.dp))
            Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the generic new-card icon when the detected payment system has no
                // logo, which covers JCB, UNKNOWN and null.
                Image(
                        painter = painterResource(cardIconRes(newCardState.paymentSystem) ?: R.drawable.ic_card_new),
                        contentDescription = null
                )
                Spacer(Modifier.width(12.dp))
                // With a named payment system the title embeds that name, for example the VISA
                // name string inside cloud_payment_new_card_of. Otherwise the plain new-card title
                // is used.
                val title =
                        if (cardNameRes(newCardState.paymentSystem) != null) {
                            // The !! cannot fail, because the same lookup, with no side effects,
                            // returned non-null in the condition just above.
                            stringResource(R.string.cloud_payment_new_card_of, stringResource(cardNameRes(newCardState.paymentSystem)!!))
                        } else {
                            stringResource(R.string.cloud_payment_new_card)
                        }
                // weight(1f) lets the title take the remaining width, keeping the chevron and
                // check icon at the right edge.
                Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = BaseChGTheme.colorScheme.base1000,
                        style = chgTypography.body
                )
                // The caller sets isSelected only when saved cards exist, so a new-card form with
                // no saved cards never shows this chevron.
                if (isSelected) {
                    Spacer(Modifier.width(16.dp))
                    Icon(
                            painter = painterResource(R.drawable.ic_cloud_payment_chevron),
                            contentDescription = null,
                            tint = BaseChGTheme.colorScheme.brandBlue500
                    )
                    Spacer(Modifier.width(4.dp))
                }
                // The check icon appears exactly when the inputs are hidden, because both follow
                // isCollapsed.
                if (isCollapsed) {
                    Spacer(Modifier.width(12.dp))
                    Icon(
                            painter = painterResource(R.drawable.ic_cloud_payment_check),
                            contentDescription = null,
                            tint = BaseChGTheme.colorScheme.base300
                    )
                }
            }
            Spacer(Modifier.height(14.dp))
            // The card input fields are hidden while a saved card is selected
            if (!isCollapsed) {
                // CardNumberTransformation adds the group spaces on screen only, so values passed
                // to onNewCardNumberChanged hold no inserted spaces. Losing focus reports to the
                // caller, which renderContent maps to the view model's card number error update.
                // The clear icon only reports the click: the text empties only if the view model's
                // handler changes cardNumber.
                ChGTextField(
                        value = newCardState.cardNumber,
                        onValueChange = onNewCardNumberChanged,
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .onFocusChanged { if (!it.isFocused) onNewCardNumberFocusLost() },
                        textStyle = chgTypography.body,
                        label = { Text(stringResource(R.string.card_number)) },
                        trailingIcon = {
                            if (newCardState.cardNumber.text.isNotEmpty()) {
                                Icon(
                                        imageVector = Icons.Filled.Clear,
                                        contentDescription = null,
                                        modifier = Modifier.clickable { onNewCardNumberClear() }
                                )
                            }
                        },
                        isError = !newCardState.cardNumberError.isNullOrEmpty(),
                        visualTransformation = CardNumberTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                        singleLine = true,
                        maxLines = 1,
                        colors = chgTextFieldColors()
                )
                // An empty error string counts as no error, matching isError above, so the red
                // outline and the message line always appear together.
                if (!newCardState.cardNumberError.isNullOrEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                            text = newCardState.cardNumberError!!,
                            modifier = Modifier.padding(horizontal = 32.dp),
                            color = BaseChGTheme.colorScheme.red500,
                            style = chgTypography.caption
                    )
                }
                Spacer(Modifier.height(12.dp))
                // Expiry and CVC split the row equally through weight(1f). Each sits in its own
                // column, so an error line under one field does not shift the other field.
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        // ExpiryDateTransformation shows at most the first five characters with a
                        // slash after the second, so a raw 1225 displays as 12/25. Losing focus
                        // triggers the expiry error update.
                        ChGTextField(
                                value = newCardState.expirationDate,
                                onValueChange = onNewCardExpirationDateChanged,
                                modifier = Modifier.onFocusChanged { if (!it.isFocused) onNewCardExpirationDateFocusLost() },
                                textStyle = chgTypography.body,
                                label = { Text(stringResource(R.string.card_expiration_date)) },
                                placeholder = { Text(stringResource(R.string.card_expiration_date_placeholder)) },
                                isError = !newCardState.expirationDateError.isNullOrEmpty(),
                                visualTransformation = ExpiryDateTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                                singleLine = true,
                                maxLines = 1,
                                colors = chgTextFieldColors()
                        )
                        if (!newCardState.expirationDateError.isNullOrEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                    text = newCardState.expirationDateError!!,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = BaseChGTheme.colorScheme.red500,
                                    style = chgTypography.caption
                            )
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // No visual transformation, so the CVC is shown as typed. ImeAction.Done
                        // ends the keyboard's Next chain that starts at the card number. The info
                        // icon opens an explanation dialog through the caller.
                        ChGTextField(
                                value = newCardState.cvc,
                                onValueChange = onNewCardCVCChanged,
                                modifier = Modifier.onFocusChanged { if (!it.isFocused) onNewCardCVCFocusLost() },
                                textStyle = chgTypography.body,
                                label = { Text(stringResource(R.string.card_cvc)) },
                                placeholder = { Text(stringResource(R.string.card_cvc_placeholder)) },
                                trailingIcon = {
                                    Icon(
                                            imageVector = Icons.Outlined.Info,
                                            contentDescription = null,
                                            modifier = Modifier.clickable { onCVCInfoClick() }
                                    )
                                },
                                isError = !newCardState.cvcError.isNullOrEmpty(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                                singleLine = true,
                                maxLines = 1,
                                colors = chgTextFieldColors()
                        )
                        // Same rule as the other fields: a non-empty error gives both the outline
                        // and this line.
                        if (!newCardState.cvcError.isNullOrEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                    text = newCardState.cvcError!!,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = BaseChGTheme.colorScheme.red500,
                                    style = chgTypography.caption
                            )
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Only the info icon and the switch react to touch in this row. The label text is
                // not clickable.
                Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                            text = stringResource(R.string.cloud_payment_save_card),
                            modifier = Modifier.weight(1f),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = chgTypography.bodyBold
                    )
                    Spacer(Modifier.width(16.dp))
                    // A 16dp icon that reports the click upward; renderContent hides the keyboard
                    // and opens the save-card info dialog.
                    Icon(
                            painter = painterResource(R.drawable.ic_info_24),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).clickable { onSaveCardInfoClick() },
                            tint = BaseChGTheme.colorScheme.base400
                    )
                    Spacer(Modifier.width(12.dp))
                    // The switch shows newCardState.isSaveSwitcherChecked. Toggling only reports the new value,
                    // so the switch moves only when the state changes.
                    Switch(newCardState.isSaveSwitcherChecked, onCheckedChange = { onSaveNewCardSwitchChanged(it) })
                }
                Spacer(Modifier.height(4.dp))
            }
        }
    }

    /**
     * Renders saved cards as rows. The list is cut to the first three unless isExpanded is set. In
     * edit mode each row gets a delete icon, or a spinner for the card being deleted, matched by
     * id rather than by object identity.
     */
    @Composable
    private fun drawSavedCards(
        savedCards: List<SavedBankCardDomain>,
        selectedCardId: String?,
        isExpanded: Boolean,
        isEditMode: Boolean,
        cardInDeletion: SavedBankCardDomain?,
        onSavedCardSelected: (String) -> Unit,
        onShowMoreSavedCards: () -> Unit,
        onShowLessSavedCards: () -> Unit,
        onDeleteSavedCardClick: (SavedBankCardDomain) -> Unit
    ) {
        // Collapsed list shows only the first three cards
        val visibleCards = if (isExpanded) savedCards else savedCards.take(3)
        Column {
            // Rows stay clickable in edit mode, so tapping a row still reports a selection, while
            // the delete icon has its own separate click target.
            visibleCards.forEachIndexed { index, card ->
                Row(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .clickable { onSavedCardSelected(card.id) }
                                        .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isEditMode) {
                        // Only the card whose deletion is in progress swaps its delete icon for a
                        // spinner. Other rows keep their delete icons meanwhile.
                        if (cardInDeletion?.id == card.id) {
                            CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp).padding(2.dp),
                                    color = BaseChGTheme.colorScheme.ultramarine500,
                                    strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                    painter = painterResource(R.drawable.ic_cloud_payment_delete),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp).clickable { onDeleteSavedCardClick(card) },
                                    tint = BaseChGTheme.colorScheme.red500
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                    }
                    // Payment systems with no logo fall back to the generic saved-card image.
                    Image(
                            painter = painterResource(cardIconRes(card.paymentSystem) ?: R.drawable.ic_card_saved),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                    val cardName = cardNameRes(card.paymentSystem)
                    // The comma separates the name from the masked number. Cards without a name
                    // show only the dots and digits.
                    if (cardName != null) {
                        Text(
                                text = stringResource(cardName) + ",",
                                color = BaseChGTheme.colorScheme.base1000,
                                style = chgTypography.bodyBold
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // The two 5dp grey dots act as a mask before lastDigits.
                    Box(
                            modifier =
                                    Modifier.size(5.dp)
                                            .clip(CircleShape)
                                            .background(BaseChGTheme.colorScheme.base300)
                    )
                    Spacer(Modifier.width(3.dp))
                    Box(
                            modifier =
                                    Modifier.size(5.dp)
                                            .clip(CircleShape)
                                            .background(BaseChGTheme.colorScheme.base300)
                    )
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) lets the digits take the remaining width, pushing any chevron to
                    // the right edge.
                    Text(
                            text = card.lastDigits,
                            modifier = Modifier.weight(1f),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = chgTypography.bodyBold
                    )
                    // The chevron marks only the card whose id equals selectedCardId, and it is
                    // never drawn in edit mode.
                    if (card.id == selectedCardId && !isEditMode) {
                        Spacer(Modifier.width(16.dp))
                        Icon(
                                painter = painterResource(R.drawable.ic_cloud_payment_chevron),
                                contentDescription = null,
                                tint = BaseChGTheme.colorScheme.brandBlue500
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                }
                // Dividers go between rows only: three visible cards get two dividers.
                if (index != visibleCards.size - 1) {
                    Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.base100,
                            thickness = 1.dp
                    )
                }
            }
            // The toggle appears only when more than three cards exist. With exactly three it is
            // never drawn, since nothing is hidden.
            if (savedCards.size > 3) {
                if (isExpanded) {
                    Text(
                            text = stringResource(R.string.cloud_payment_show_less),
                            modifier = Modifier.clickable { onShowLessSavedCards() }.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = chgTypography.subtitle
                    )
                } else {
                    // Counts the hidden cards: with five saved cards and three visible it shows 2.
                    Text(
                            text = stringResource(R.string.cloud_payment_show_more, savedCards.size - visibleCards.size),
                            modifier = Modifier.clickable { onShowMoreSavedCards() }.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = chgTypography.subtitle
                    )
                }
                Spacer(Modifier.height(12.dp))
            }
        }
    }

    /**
     * Places the saved-card section and the new-card form in one rounded panel and derives the
     * form's flags. The form collapses whenever a saved card id is selected, and it shows its
     * chevron only when isNewCardSelected is set and saved cards exist. Edit mode drops both the
     * form and the divider above it, leaving only the list.
     */
    @Composable
    private fun drawCardSelection(
        newCardState: NewCardState,
        savedCards: List<SavedBankCardDomain>,
        selectedCardId: String?,
        isNewCardSelected: Boolean,
        isExpanded: Boolean,
        isEditMode: Boolean,
        cardInDeletion: SavedBankCardDomain?,
        onNewCardNumberChanged: (TextFieldValue) -> Unit,
        onNewCardExpirationDateChanged: (TextFieldValue) -> Unit,
        onNewCardCVCChanged: (TextFieldValue) -> Unit,
        onCVCInfoClick: () -> Unit,
        onNewCardNumberFocusLost: () -> Unit,
        onNewCardExpirationDateFocusLost: () -> Unit,
        onNewCardCVCFocusLost: () -> Unit,
        onNewCardNumberClear: () -> Unit,
        onSaveNewCardSwitchChanged: (Boolean) -> Unit,
        onSaveCardInfoClick: () -> Unit,
        onSavedCardSelected: (String) -> Unit,
        onNewCardSelected: () -> Unit,
        onShowMoreSavedCards: () -> Unit,
        onShowLessSavedCards: () -> Unit,
        onSwitchSavedCardsEditMode: () -> Unit,
        onDeleteSavedCardClick: (SavedBankCardDomain) -> Unit
    ) {
        Column(
                modifier =
                        Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(BaseChGTheme.colorScheme.bgElevatedBase)
        ) {
            // With no saved cards the header and edit link are omitted, and the panel holds only
            // the new-card form.
            if (savedCards.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    Text(
                            text = stringResource(R.string.cloud_payment_saved_cards_title),
                            modifier = Modifier.weight(1f),
                            color = BaseChGTheme.colorScheme.base700,
                            style = chgTypography.subtitle
                    )
                    Spacer(Modifier.width(12.dp))
                    // One link reads edit or done depending on isEditMode and calls the same
                    // toggle callback in both cases.
                    Text(
                            text = stringResource(if (isEditMode) R.string.cloud_payment_saved_cards_done else R.string.cloud_payment_saved_cards_edit),
                            modifier = Modifier.clickable { onSwitchSavedCardsEditMode() },
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            style = chgTypography.subtitle
                    )
                }
                Spacer(Modifier.height(4.dp))
                drawSavedCards(
                        savedCards = savedCards,
                        selectedCardId = selectedCardId,
                        isExpanded = isExpanded,
                        isEditMode = isEditMode,
                        cardInDeletion = cardInDeletion,
                        onSavedCardSelected = onSavedCardSelected,
                        onShowMoreSavedCards = onShowMoreSavedCards,
                        onShowLessSavedCards = onShowLessSavedCards,
                        onDeleteSavedCardClick = onDeleteSavedCardClick
                )
                // The thick divider separates the list from the form, so it is left out together
                // with the form in edit mode.
                if (!isEditMode) {
                    Divider(color = BaseChGTheme.colorScheme.base100, thickness = 2.dp)
                    Spacer(Modifier.height(4.dp))
                }
            }
            if (!isEditMode) {
                // isCollapsed uses selectedCardId alone, so any selected saved card hides the
                // inputs, whatever isNewCardSelected holds.
                drawNewCardForm(
                        newCardState = newCardState,
                        isSelected = isNewCardSelected && savedCards.isNotEmpty(),
                        isCollapsed = selectedCardId != null,
                        onNewCardNumberChanged = onNewCardNumberChanged,
                        onNewCardExpirationDateChanged = onNewCardExpirationDateChanged,
                        onNewCardCVCChanged = onNewCardCVCChanged,
                        onCVCInfoClick = onCVCInfoClick,
                        onNewCardNumberFocusLost = onNewCardNumberFocusLost,
                        onNewCardExpirationDateFocusLost = onNewCardExpirationDateFocusLost,
                        onNewCardCVCFocusLost = onNewCardCVCFocusLost,
                        onNewCardNumberClear = onNewCardNumberClear,
                        onSaveNewCardSwitchChanged = onSaveNewCardSwitchChanged,
                        onSaveCardInfoClick = onSaveCardInfoClick,
                        onNewCardSelected = onNewCardSelected
                )
            }
        }
    }

    /**
     * Maps a payment system to its logo. A null result tells callers to use their own fallback
     * image. The when has no else branch, so it must list every CardType value, and a new CardType
     * value fails compilation until a case is added here.
     */
    private fun cardIconRes(cardType: CardType?): Int? =
            when (cardType) {
                CardType.VISA -> R.drawable.ic_card_visa
                CardType.MASTER_CARD -> R.drawable.ic_card_mastercard
                CardType.MAESTRO -> R.drawable.ic_card_maestro
                CardType.MIR -> R.drawable.ic_card_mir
                CardType.JCB, CardType.UNKNOWN, null -> null
            }

    /**
     * Has the same cases as cardIconRes. A null result means no name: callers then use the plain
     * new-card title or pass an empty name to the delete dialog.
     */
    private fun cardNameRes(cardType: CardType?): Int? =
            when (cardType) {
                CardType.VISA -> R.string.cloud_payment_card_visa
                CardType.MASTER_CARD -> R.string.cloud_payment_card_mastercard
                CardType.MAESTRO -> R.string.cloud_payment_card_maestro
                CardType.MIR -> R.string.cloud_payment_card_mir
                CardType.JCB, CardType.UNKNOWN, null -> null
            }

    companion object

    /**
     * Displays card digits in groups of four without changing the field's value: 1234567890123456
     * appears as 1234 5678 9012 3456. The offset mapping moves the caret and selection between the
     * raw text and the spaced text.
     */
    class CardNumberTransformation : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {
            val trimmed = text.text
            var out = ""
            for (i in trimmed.indices) {
                out += trimmed[i]
                // A space follows every index with i % 4 == 3 except 15, so a 16-digit number has
                // no trailing space. A four-character prefix such as 1234 is shown as "1234 ".
                if (i % 4 == 3 && i != 15) out += " "
            }

            val offsetMapping =
                    object : OffsetMapping {
                        // Each complete group of four before the offset adds one space. Original
                        // offset 6 maps to 7, and 4 maps to 5, just past the space after 1234.
                        override fun originalToTransformed(offset: Int): Int =
                                when {
                                    offset <= 3 -> offset
                                    offset <= 7 -> offset + 1
                                    offset <= 11 -> offset + 2
                                    else -> offset + 3
                                }

                        // The inverse subtracts the spaces before the offset: transformed 10, just
                        // after "1234 5678 ", maps to 8, and 5 maps back to 4. coerceAtMost keeps
                        // the result within the raw text's length.
                        override fun transformedToOriginal(offset: Int): Int =
                                when {
                                    offset <= 4 -> offset
                                    offset <= 9 -> offset - 1
                                    offset <= 14 -> offset - 2
                                    else -> offset - 3
                                }.coerceAtMost(trimmed.length)
                    }

            // The spaced string is built as a plain AnnotatedString, so any styling on the input
            // text is not carried over.
            return TransformedText(AnnotatedString(out), offsetMapping)
        }
    }

    /**
     * Shows expiry input with a slash inserted after the second character: 1225 appears as 12/25,
     * and a single 1 stays 1. The field's value keeps only what was typed.
     */
    class ExpiryDateTransformation : VisualTransformation {
        override fun filter(text: AnnotatedString): TransformedText {
            // Raw text of five or more characters is cut to its first five for display only. The
            // field value still holds everything typed.
            val trimmed = if (text.text.length >= 5) text.text.substring(0..4)
            else text.text
            var out = ""
            for (i in trimmed.indices) {
                out += trimmed[i]
                // The slash appears as soon as two characters exist, even with nothing after it,
                // so 12 shows as "12/".
                if (i == 1) out += "/"
            }

            val offsetMapping =
                    object : OffsetMapping {
                        // Offsets past the first two shift right by one for the slash, capped at
                        // the displayed length. For 12, offset 2 maps to 3. For a six-character
                        // raw value, offset 6 gives 7, which is capped to 6 because only five
                        // characters plus the slash are shown.
                        override fun originalToTransformed(offset: Int): Int =
                                if (offset <= 1) offset else (offset + 1).coerceAtMost(out.length)

                        // The inverse removes the slash: transformed 3, right after "12/", maps to
                        // 2. Offsets up to 2 are capped at the kept length, so a one-character
                        // value never maps past 1.
                        override fun transformedToOriginal(offset: Int): Int =
                                if (offset <= 2) offset.coerceAtMost(trimmed.length) else offset - 1
                    }

            return TransformedText(AnnotatedString(out), offsetMapping)
        }
    }

    /**
     * Timeout is checked first, so an expired payment shows the profile block even while saved
     * cards are loading. Otherwise, loading shows a full-screen spinner, and every other state
     * gets the scrolling form with the pay button fixed at the bottom.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun drawScreenContent(
        screenState: CloudPaymentScreenState,
        modifier: Modifier = Modifier,
        onPayClick: () -> Unit,
        onNewCardNumberChanged: (TextFieldValue) -> Unit,
        onNewCardExpirationDateChanged: (TextFieldValue) -> Unit,
        onNewCardCVCChanged: (TextFieldValue) -> Unit,
        onCVCInfoClick: () -> Unit,
        onNewCardNumberFocusLost: () -> Unit,
        onNewCardExpirationDateFocusLost: () -> Unit,
        onNewCardCVCFocusLost: () -> Unit,
        onNewCardNumberClear: () -> Unit,
        onSaveNewCardSwitchChanged: (Boolean) -> Unit,
        onSaveCardInfoClick: () -> Unit,
        onSavedCardSelected: (String) -> Unit,
        onNewCardSelected: () -> Unit,
        onShowMoreSavedCards: () -> Unit,
        onShowLessSavedCards: () -> Unit,
        onReloadSavedCards: () -> Unit,
        onSwitchSavedCardsEditMode: () -> Unit,
        onDeleteSavedCardClick: (SavedBankCardDomain) -> Unit
    ) {
        // Remembered before the branch so the same state object lasts while the layout switches.
        // Its refreshing flag is bound to isSavedCardsLoading, and a completed pull calls
        // onReloadSavedCards.
        val pullRefreshState =
                rememberPullRefreshState(refreshing = screenState.isSavedCardsLoading, onRefresh = onReloadSavedCards)
        when {
            screenState.isPaymentTimeout -> {
                // The profile block has no pullRefresh modifier, so no reload can start from the
                // timeout screen.
                drawGoToProfileBlock(
                        modifier = modifier,
                        onGoToProfileClick = { onTimeoutBack() }
                )
            }
            // Replaces the whole form. Once the state reports loading, even a reload started by
            // pulling down shows this spinner instead of the pull indicator.
            screenState.isSavedCardsLoading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                            modifier = Modifier.size(54.dp).align(Alignment.Center),
                            color = BaseChGTheme.colorScheme.ultramarine500,
                            strokeWidth = 5.dp
                    )
                }
            }
            else -> {
                // imePadding lifts the column above the keyboard, and pullRefresh feeds drags on
                // this column into pullRefreshState.
                Column(modifier = modifier.fillMaxWidth().imePadding().pullRefresh(pullRefreshState)) {
                    // weight(1f) with its own scroll lets the timer and card panel scroll while
                    // the pay button stays at the bottom.
                    Column(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .weight(1f)
                                            .verticalScroll(rememberScrollState())
                    ) {
                        Spacer(Modifier.height(16.dp))
                        // Passes the state's values unchanged; the timer does no counting itself.
                        drawTimer(screenState.totalAmount, screenState.timeLeftToPaySeconds)
                        Spacer(Modifier.height(12.dp))
                        drawCardSelection(
                                newCardState = screenState.newCardState,
                                savedCards = screenState.savedCards,
                                selectedCardId = screenState.selectedCardId,
                                isNewCardSelected = screenState.isNewCardSelected,
                                isExpanded = screenState.isSavedCardListExpanded,
                                isEditMode = screenState.isSavedCardsInEditMode,
                                cardInDeletion = screenState.cardDeleteInProgress,
                                onNewCardNumberChanged = onNewCardNumberChanged,
                                onNewCardExpirationDateChanged = onNewCardExpirationDateChanged,
                                onNewCardCVCChanged = onNewCardCVCChanged,
                                onCVCInfoClick = onCVCInfoClick,
                                onNewCardNumberFocusLost = onNewCardNumberFocusLost,
                                onNewCardExpirationDateFocusLost = onNewCardExpirationDateFocusLost,
                                onNewCardCVCFocusLost = onNewCardCVCFocusLost,
                                onNewCardNumberClear = onNewCardNumberClear,
                                onSaveNewCardSwitchChanged = onSaveNewCardSwitchChanged,
                                onSaveCardInfoClick = onSaveCardInfoClick,
                                onSavedCardSelected = onSavedCardSelected,
                                onNewCardSelected = onNewCardSelected,
                                onShowMoreSavedCards = onShowMoreSavedCards,
                                onShowLessSavedCards = onShowLessSavedCards,
                                onSwitchSavedCardsEditMode = onSwitchSavedCardsEditMode,
                                onDeleteSavedCardClick = onDeleteSavedCardClick
                        )
                        Spacer(Modifier.height(16.dp))
                        drawAddCardHint()
                        Spacer(Modifier.height(36.dp))
                    }
                    // The label includes the formatted total. Whether the button can be tapped is
                    // decided entirely by isPayButtonEnabled in the state.
                    drawPayButton(
                            stringResource(R.string.cloud_payment_pay_amount, screenState.totalAmount.formatPrice()),
                            onPayClick,
                            screenState.isPayButtonEnabled
                    )
                }
                Box(modifier = Modifier.fillMaxWidth()) {
                    // refreshing is always false here, because this branch runs only while
                    // isSavedCardsLoading is false. The indicator therefore only follows the drag,
                    // and the loading branch takes over once a reload sets the flag.
                    PullRefreshIndicator(
                            refreshing = screenState.isSavedCardsLoading,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                            contentColor = BaseChGTheme.colorScheme.brandBlue500
                    )
                }
            }
        }
    }

    /**
     * Collects the view model's state as Compose state, so each emission recomposes the screen.
     * Every UI callback becomes a view model call, except the two info dialogs, which hide the
     * keyboard and then navigate. The focus-lost callbacks trigger the matching field's error
     * update.
     */
    @Composable
    override fun renderContent() {
        // collectAsState without an initial value starts from the state flow's current value, so
        // the first frame already has data.
        val state by viewModel.state.collectAsState()
        // systemBarsPadding keeps the top bar and content clear of the status and navigation bars.
        // The snackbar host uses the snackbarHostState that this class does not declare.
        Scaffold(
                modifier = Modifier.systemBarsPadding(),
                topBar = {
                    NavTopBar(
                            title = stringResource(R.string.cloud_payment_title),
                            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                            titleColor = BaseChGTheme.colorScheme.base1000,
                            iconColor = BaseChGTheme.colorScheme.base400,
                            onBackClick = { onBackClicked() }
                    )
                },
                snackbarHost = { AppSnackbarHost(snackbarHostState) },
                containerColor = BaseChGTheme.colorScheme.bgFlatAccent
        ) { paddingValues ->
            drawScreenContent(
                    screenState = state,
                    modifier = Modifier.padding(paddingValues),
                    onPayClick = { viewModel.onPayClick() },
                    onNewCardNumberChanged = { viewModel.onCardNumberChanged(it) },
                    onNewCardExpirationDateChanged = { viewModel.onExpirationChanged(it) },
                    onNewCardCVCChanged = { viewModel.onCvcChanged(it) },
                    onCVCInfoClick = {
                        hideKeyboard()
                        navigateSafely(CloudPaymentFragmentDirections.actionCloudPaymentFragmentToCvcInfoDialog())
                    },
                    onNewCardNumberFocusLost = { viewModel.updateCardNumberError() },
                    onNewCardExpirationDateFocusLost = { viewModel.updateExpirationError() },
                    onNewCardCVCFocusLost = { viewModel.updateCvcError() },
                    onNewCardNumberClear = { viewModel.resetCardType() },
                    onSaveNewCardSwitchChanged = { viewModel.onSaveCardChecked(it) },
                    onSaveCardInfoClick = {
                        hideKeyboard()
                        navigateSafely(CloudPaymentFragmentDirections.actionCloudPaymentFragmentToSaveCardInfoDialog())
                    },
                    onSavedCardSelected = { viewModel.onSavedCardSelected(it) },
                    onNewCardSelected = { viewModel.onNewCardClick() },
                    onShowMoreSavedCards = { viewModel.showCardDeleteError() },
                    onShowLessSavedCards = { viewModel.dismissDeleteCardDialog() },
                    onReloadSavedCards = { viewModel.subscribeToSavedCards() },
                    onSwitchSavedCardsEditMode = { viewModel.toggleSavedCards() },
                    onDeleteSavedCardClick = { viewModel.requestDeleteCard(it) }
            )
            // Confirmation dialog for deleting a saved card
            state.cardForSavedCardDeleteAlert?.let { card ->
                val paymentSystemName = cardNameRes(card.paymentSystem)?.let { stringResource(it) }
                // Shown while cardForSavedCardDeleteAlert is set, a field separate from the cardDeleteInProgress that
                // drives the row spinner. Neither callback clears it here, so the dialog stays
                // until the view model changes the state. Types without a name resource pass an
                // empty name.
                PaymentCardDialog(
                        paymentSystemName ?: "",
                        card.lastDigits,
                        { viewModel.cancelDeleteCard() },
                        { viewModel.deleteCard(card) }
                )
            }
        }
    }
}
