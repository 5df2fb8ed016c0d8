/*
 * Shows the status of one gift certificate order, picked by the orderId navigation argument, and
 * lets the user pay for it. renderScreen collects the activity-scoped view model's state, and
 * showOrderDetailsContent picks a sub-screen from its stateFlag: a spinner, an error, the
 * waiting-for-payment view, the timeout view or the processing view. Buttons call back into the
 * view model through fetchOrderDetails and requestPayment. One-off events observed in onViewReady
 * drive navigation, snackbars and the SBP payment launcher. An SBP result returns through
 * sbpPayLauncher to handlePaymentResult, which reloads the order, and a completed-order event
 * moves on to the ready screen.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import buttons.SecondaryButton
import app.composeui.placeholder.ErrorContent
import auth2.GiftCertificateOrderDetailFragmentArgs
import app.giftcertificate2.GiftCertificateOrderDetailDomain
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.StartData
import app.sbp.SbpPayButton
import app.ui.components.SnackbarHost as ChGSnackbarHost
import app.ui.components.BrandColor as SnackbarType
import app.topbar.CloseTopBar
import app.typography.body
import app.typography.bodyMedium
import app.typography.counter
import app.typography.heading
import app.typography.subheading
import app.typography.appTypography as textStyles
import app.extensions.formatPrice
import app.extensions.hideKeyboard
import java.util.concurrent.TimeUnit

class GiftCertificateOrderDetailFragment : BaseComposableFragment() {

    /**
     * Supplies orderId, the single key used for every fetch and clear this fragment asks of the
     * view model.
     */
    private val args: GiftCertificateOrderDetailFragmentArgs by navArgs()

    /**
     * Scoped to the hosting activity, so the same instance and its state outlive this fragment and
     * are shared with any other fragment of that activity that asks for it.
     */
    private val orderViewModel: GiftCertificateOrderDetailViewModel by activityViewModels()

    /**
     * Registered as a property initializer because an activity result launcher must be registered
     * before the fragment is created; registering later throws. Results from the SBP flow come
     * back here and go to handlePaymentResult.
     */
    private val sbpPayLauncher =
        registerForActivityResult(SbpPayLauncher.Contract) { result ->
            handlePaymentResult(result)
        }

    /**
     * Body of the CertificateProcessing state: icon, title, description, the certificate link line
     * and a retry button. It emits its items straight into the caller's centered Column, so it has
     * no layout of its own.
     */
    @Composable
    private fun showCertificateProcessing(
        certificateUrl: String?,
        onRetryClick: () -> Unit
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_theater_mask_48),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = BaseChGTheme.colorScheme.base300
        )

        Spacer(modifier = Modifier.height(28.dp))

        Text(
            text = stringResource(R.string.order_details_certificate_processing_title),
            style = textStyles.heading,
            color = BaseChGTheme.colorScheme.base1000,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(
                R.string.order_details_certificate_processing_description
            ),
            style = textStyles.body,
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        // A null certificateUrl is formatted into the link string as an empty string rather than
        // dropping the line.
        Text(
            text = stringResource(R.string.gift_certificate_order_link, certificateUrl ?: ""),
            style = textStyles.body,
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // onRetryClick comes from renderScreen, where it logs an event and fetches the order
        // details again for args.orderId.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 36.dp),
            onClick = onRetryClick,
            text = stringResource(R.string.gift_certificate_order_retry)
        )
    }

    /**
     * Lays out one sub-screen per stateFlag, centered both ways within the padding that the
     * Scaffold passes in through modifier. The three callbacks are forwarded only to the
     * sub-screens that use them.
     */
    @Composable
    private fun showOrderDetailsContent(
        screenState: GiftCertificateOrderDetailScreenState,
        isDarkTheme: Boolean,
        modifier: Modifier = Modifier,
        onPayClick: () -> Unit,
        onNewGiftCertificateOrderClick: () -> Unit,
        onRetryClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The when covers each StateFlag value shown here, so the Column's content is chosen
            // only by the current state.
            when (screenState.stateFlag) {
                GiftCertificateOrderDetailViewModel.Companion.StateFlag.Loading -> showHeaderIcon()

                GiftCertificateOrderDetailViewModel.Companion.StateFlag.GetOrderDetailsError -> {
                    // A null error is replaced by a bare Throwable, so ErrorContent always gets a
                    // non-null value to show.
                    ErrorContent(
                        context = requireContext(),
                        throwable = screenState.getOrderDetailError ?: Throwable(),
                        onRefresh = {
                            orderViewModel.fetchOrderDetails(args.orderId)
                        },
                        onSendReport = {
                            showMessage(R.string.gift_certificate_order_link_copied)
                            (activity as MainActivity).applyTrackingParams(it)
                            hideKeyboard()
                            val message = getString(R.string.search_error_report_sent)
                            showSnackbar(SnackbarType.BRAND_BLUE, message)
                            findNavController().popBackStack()
                        }
                    )
                }

                GiftCertificateOrderDetailViewModel.Companion.StateFlag.WaitPayment ->
                    showWaitPaymentContent(
                        screenState = screenState, isDarkTheme = isDarkTheme,
                        onPayClick = onPayClick,
                    )

                // The remaining time is passed on unchanged; showPaymentTimeout decides whether to
                // show it.
                GiftCertificateOrderDetailViewModel.Companion.StateFlag.PaymentTimeout -> {
                    showPaymentTimeout(
                        timeLeftToPaySec = screenState.timeLeftToPaySec,
                        onNewGiftCertificateOrderClick = onNewGiftCertificateOrderClick
                    )
                }

                GiftCertificateOrderDetailViewModel.Companion.StateFlag.CertificateProcessing ->
                    showCertificateProcessing(
                        certificateUrl = screenState.certificateUrl,
                        onRetryClick = onRetryClick
                    )
            }
        }
    }

    /**
     * Loading view: a 54dp ultramarine spinner with a centered subheading under it, in a Column of
     * its own.
     */
    @Composable
    private fun showHeaderIcon() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(54.dp)
                    .height(54.dp),
                color = BaseChGTheme.colorScheme.ultramarine500,
                strokeWidth = 5.dp
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.gift_certificate_order_copy_link),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = textStyles.subheading,
                color = BaseChGTheme.colorScheme.base1000,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Timeout view. The red icon and two fixed texts always show; the time-left heading shows only
     * when the state still carries a value. The button takes the user back to choosing a
     * certificate type.
     */
    @Composable
    private fun showPaymentTimeout(
        timeLeftToPaySec: Long?,
        onNewGiftCertificateOrderClick: () -> Unit
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_certificate_order_processing),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = BaseChGTheme.colorScheme.red500
        )

        Spacer(modifier = Modifier.height(28.dp))

        if (timeLeftToPaySec != null) {
            // The raw number of seconds is formatted in here, with no minute conversion as in the
            // waiting view.
            Text(
                text = stringResource(R.string.gift_certificate_order_time_left, timeLeftToPaySec),
                style = textStyles.heading,
                color = BaseChGTheme.colorScheme.base1000,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
        }

        Text(
            text = stringResource(R.string.gift_certificate_order_payment_timeout_title),
            style = textStyles.body,
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.gift_certificate_order_payment_timeout_description),
            style = textStyles.body,
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        SecondaryButton(
            modifier = Modifier.padding(horizontal = 48.dp),
            onClick = onNewGiftCertificateOrderClick,
            textRes = R.string.gift_certificate_order_new
        )
    }

    /**
     * One numbered instruction row: the number sits in a 36dp circular badge, then a 16dp gap,
     * then the text.
     */
    @Composable
    private fun showStep(number: Int, text: String) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(BaseChGTheme.colorScheme.brandBlue100),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = number.toString(),
                    style = textStyles.counter,
                    color = BaseChGTheme.colorScheme.base1000
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // weight(1f) gives the text whatever width the badge and gap leave, so long text wraps
            // within the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = textStyles.bodyMedium,
                color = BaseChGTheme.colorScheme.base1000
            )
        }
    }

    /**
     * Waiting-for-payment view. What it shows depends on paymentType: cashless and SBP each get
     * their own amount wording and pay button, and only SBP gets the two numbered steps. Any other
     * payment type shows no amount and no button.
     */
    @Composable
    private fun showWaitPaymentContent(
        screenState: GiftCertificateOrderDetailScreenState,
        isDarkTheme: Boolean,
        onPayClick: () -> Unit
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_certificate_order_card),
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.eucalyptus500
        )

        Spacer(modifier = Modifier.height(28.dp))

        // The heading (where the certificate will be sent) and the space after it appear only when
        // the order's email is known; the time left is the caption below.
        screenState.email?.let {
            Text(
                text = stringResource(R.string.gift_certificate_order_email, it),
                style = textStyles.heading,
                color = BaseChGTheme.colorScheme.base1000,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        // The sum is formatted with formatPrice; a null paymentSum hides the amount line for
        // either type.
        when (screenState.paymentType) {
            PaymentType.PaymentTypeId.CASHLESS_PAY_TYPE_ID -> {
                screenState.paymentSum?.let {
                    Text(
                        text = stringResource(R.string.gift_certificate_order_amount, it.formatPrice()),
                        style = textStyles.body,
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Center
                    )
                }
            }

            PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID -> {
                screenState.paymentSum?.let {
                    Text(
                        text = stringResource(R.string.gift_certificate_order_total, it.formatPrice()),
                        style = textStyles.body,
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> {}
        }

        // The caption and the 2dp space above it appear only while the state holds the seconds
        // left.
        screenState.timeLeftToPaySec?.let { secondsLeft ->
            Spacer(modifier = Modifier.height(2.dp))

            // Above a minute the remaining time is shown in whole minutes
            val timeLeftText = if (secondsLeft > 60L) {
                // toMinutes truncates: 125 seconds shows as 2 minutes, while 60 seconds is not
                // above a minute and shows as 60 seconds.
                stringResource(R.string.gift_certificate_order_time_left_minutes, TimeUnit.SECONDS.toMinutes(secondsLeft))
            } else {
                stringResource(R.string.gift_certificate_order_time_left_seconds, secondsLeft)
            }

            Text(
                text = timeLeftText,
                style = textStyles.caption,
                color = BaseChGTheme.colorScheme.base500
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Both buttons call the same onPayClick. Cashless shows a loading spinner in the button,
        // while SBP disables its button during the same isLoadingPaymentButton period.
        when (screenState.paymentType) {
            PaymentType.PaymentTypeId.CASHLESS_PAY_TYPE_ID -> {
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 48.dp),
                    onClick = onPayClick,
                    text = stringResource(R.string.gift_certificate_order_pay),
                    isLoading = screenState.isLoadingPaymentButton
                )
            }

            PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID -> {
                SbpPayButton(
                    enabled = !screenState.isLoadingPaymentButton,
                    onClick = onPayClick
                )
            }

            else -> {}
        }

        // The step list is shown only for SBP, under its button.
        if (screenState.paymentType == PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID) {
            Spacer(modifier = Modifier.height(24.dp))

            showStep(1, stringResource(R.string.gift_certificate_order_step_pay))

            Spacer(modifier = Modifier.height(20.dp))

            showStep(2, stringResource(R.string.gift_certificate_order_step_receive))
        }
    }

    /**
     * Shows nothing on screen: it sends a custom analytics event named by the resolved string,
     * together with this screen's name.
     */
    private fun showMessage(buttonText: Int) {
        appAnalyticsManager.trackCustomEvent(resources.getString(buttonText), screenName)
    }

    /**
     * A Success refreshes user data and reloads status and details for the order this screen
     * was opened with; a Canceled or Error result leaves the screen as it is.
     */
    private fun handlePaymentResult(result: SbpPayLauncher.Result) = when (result) {
        is SbpPayLauncher.Success -> {
            (activity as MainActivity).refreshUserData()
            // The order for this id is cleared before it is fetched again.
            orderViewModel.clearOrder(args.orderId)
            orderViewModel.fetchOrderDetails(args.orderId)
        }

        is SbpPayLauncher.Canceled, is SbpPayLauncher.Error -> Unit
    }


    private fun handleOrderUpdate(it: GiftCertificateOrderDetailDomain) {
        // A missing payment gives a total of 0 on the result screen.
        val totalSum = it.payment?.amount ?: 0
        // The view model sends only completed orders that have a link; a null email is passed on
        // as an empty string.
        val link = it.certificateUrl.orEmpty()
        val email = it.email.orEmpty()
        // quantity 1 gives false and 2 or more gives true.
        val hasMultipleCertificates = it.quantity > 1
        certificateOrderCreated(totalSum, hasMultipleCertificates, link, email)
    }

    /**
     * Navigates to the ready screen, passing the four values in the order the generated directions
     * expect.
     */
    private fun certificateOrderCreated(
        totalSum: Int,
        hasMultipleCertificates: Boolean,
        link: String,
        email: String
    ) {
        navigate(
            GiftCertificateReadyFragmentDirections.toGiftCertificateReadyAction(
                totalSum,
                hasMultipleCertificates,
                link,
                email
            )
        )
    }

    /**
     * Error texts from the view model are shown as an error snackbar on this screen.
     */
    private fun handleMessage(it: String) {
        showErrorSnackbar(it)
    }

    /**
     * The string from paymentUrlEvents is opened through the app-wide web view navigation action.
     */
    private fun handleErrorText(it: String) {
        navigate(AppNavDirections.webviewAction(it))
    }

    /**
     * Wraps the view model's payment options in StartData; the launcher's result later arrives at
     * handlePaymentResult.
     */
    private fun launchSbpPayment(it: PaymentOptions) {
        sbpPayLauncher.launch(StartData(it))
    }

    /**
     * Recomposes whenever the view model's state changes and wires each button to its analytics
     * event plus its view model or navigation call.
     */
    @Composable
    override fun renderScreen() {
        // collectAsState turns the state flow into Compose state, so each new screen state
        // triggers a recomposition.
        val state by orderViewModel.getState().collectAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase

        // Closing pops back to the gift certificate sheet without removing it, so everything
        // between it and this screen leaves the stack.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                CloseTopBar(
                    title = "",
                    iconColor = BaseChGTheme.colorScheme.base400,
                    containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                    onClose = {
                        findNavController().popBackStack(R.id.buyGiftCertificateSheetFragment, false)
                    })
            },
            snackbarHost = { ChGSnackbarHost(snackbarHostState) },
            containerColor = backgroundColor,
            content = { innerPadding ->
                showOrderDetailsContent(
                    screenState = state,
                    isDarkTheme = isDarkTheme(),
                    modifier = Modifier.padding(innerPadding),
                    onPayClick = {
                        showMessage(R.string.gift_certificate_order_pay)
                        orderViewModel.requestPayment()
                    },
                    onNewGiftCertificateOrderClick = {
                        showMessage(R.string.gift_certificate_order_new)
                        findNavController().popBackStack(R.id.selectGiftCertificateTypeFragment, false)
                    },
                    onRetryClick = {
                        showMessage(R.string.gift_certificate_order_retry)
                        orderViewModel.fetchOrderDetails(args.orderId)
                    },
                )
            }
        )
    }

    /**
     * One-off view model events: error text goes to a snackbar, a payment URL opens through the
     * web view action, SBP options start the SBP launcher, and a completed order moves to the
     * result screen.
     */
    override fun onViewReady() {
        // The base implementation runs first, then the four observers are attached.
        super.onViewReady()
        observe(orderViewModel.getErrors()) { handleMessage(it) }
        observe(orderViewModel.paymentUrlEvents) { handleErrorText(it) }
        observe(orderViewModel.paymentOptionsEvents) { launchSbpPayment(it) }
        observe(orderViewModel.orderDetailsEvents) { handleOrderUpdate(it) }
    }

    /**
     * On each view creation the user data is refreshed and the order is loaded, which leaves the
     * state in whichever flag the view model sets while fetching.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).refreshUserData()
        orderViewModel.fetchOrderDetails(args.orderId)
    }

    /**
     * Each call pops back to the gift certificate sheet, keeping the sheet on the stack, and
     * reports true.
     */
    override fun isEnabled(): Boolean {
        findNavController().popBackStack(
            R.id.buyGiftCertificateSheetFragment,
            false
        )
        return true
    }
}
