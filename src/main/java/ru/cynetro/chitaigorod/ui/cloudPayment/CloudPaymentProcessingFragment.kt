/*
 * Shows the progress, success or error state of a card payment and moves the user around it.
 * onCreate starts the payment from the navigation arguments, and renderScreen redraws whenever the
 * fragment-scoped view model's state flow changes. onViewReady routes that view model's success
 * and errorMessage events to closing the screen or opening a web view. It also feeds the web
 * view's fragment result back into the view model. The graph-scoped and activity-scoped view
 * models are reset only when a close request asks to clear the back stack.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.payment.card.CloudPaymentProcessingFragmentArgs
import button.ChGButton
import ui.order.OrderViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.ui.components.SnackbarHost
import app.topbar.CloseTopBar
import app.typography.defaultTypography
import app.typography.body

class CloudPaymentProcessingFragment : BaseComposableFragment() {

    private val args: CloudPaymentProcessingFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel: CloudPaymentViewModel by viewModels()

    /**
     * Shared by every destination inside the cloudPaymentGraph nested graph and built with the
     * base class's viewModelFactory, so data cleared here is cleared for the whole graph.
     */
    private val paymentViewModel: CloudPaymentViewModel2 by navGraphViewModels(R.id.cloudPaymentGraph) { viewModelFactory } // R.id = id вложенного навигационого графа
    /**
     * Activity-scoped, so the order flow outside this graph sees the notifyEmpty call.
     */
    private val flowViewModel: OrderViewModel by activityViewModels()

    /**
     * Both branches navigate up. Only a true flag also wipes the shared payment data and signals
     * the order flow, and both of those happen after the navigation call.
     */
    private fun handleCloseRequest(shouldClearBackStack: Boolean) {
        if (shouldClearBackStack) {
            findNavController().navigateUp()

            paymentViewModel.clearData()
            flowViewModel.notifyEmpty()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The string from the view model's errorMessage stream is passed unchanged as the web view's
     * URL argument.
     */
    private fun handleWebView(url: String) = navigateSafely(
        CloudPaymentProcessingFragmentDirections.toCloudPaymentWebView(url)
    )

    @Composable
    override fun renderScreen() {
        // collectAsState subscribes to the flow, so every new state value recomposes the Scaffold
        // below.
        val screenState by viewModel.state.collectAsState()
        // The top bar's close button only navigates up, unlike handleCloseRequest(true), so shared
        // payment data is kept in that case.
        Scaffold(
            modifier = Modifier
                .statusBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
            snackbarHost = { SnackbarHost(snackbarHostState) },
            topBar = {
                CloseTopBar(
                    title = "",
                    containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                    iconColor = BaseChGTheme.colorScheme.base400,
                    onClose = { findNavController().navigateUp() }
                )
            },
            content = { paddings ->
                ScreenContent(
                    modifier = Modifier.padding(paddings),
                    screenState = screenState,
                    onRetry = { viewModel.pay() }
                )
            }
        )
    }

    @Composable
    private fun ScreenContent(
        modifier: Modifier = Modifier,
        screenState: CloudPaymentProcessingScreenState,
        onRetry: () -> Unit
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Exactly one of the three branches is drawn. Each branch stacks an indicator or icon,
            // a 28dp gap and a centred text.
            when (screenState.stateFlag) {
                CloudPaymentProcessingScreenState.StateFlag.InProgress -> {
                    CircularProgressIndicator(modifier = Modifier.size(56.dp), color = BaseChGTheme.colorScheme.ultramarine500, strokeWidth = 5.dp)
                    Spacer(modifier = Modifier.height(28.dp))
                    Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        text = stringResource(R.string.checking_payment_status_title),
                        style = defaultTypography.body,
                        textAlign = TextAlign.Center,
                        color = BaseChGTheme.colorScheme.base1000)
                }
                CloudPaymentProcessingScreenState.StateFlag.Success -> {
                    Icon(painter = painterResource(id = R.drawable.ic_success_undroppable_48dp),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.eucalyptus500)
                    Spacer(modifier = Modifier.height(28.dp))
                    Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        text = stringResource(R.string.success_payment_status_title),
                        style = defaultTypography.body,
                        textAlign = TextAlign.Center,
                        color = BaseChGTheme.colorScheme.base1000)
                }
                CloudPaymentProcessingScreenState.StateFlag.Error -> {
                    Icon(painter = painterResource(id = R.drawable.ic_error_undroppable_24dp),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.red500)
                    Spacer(modifier = Modifier.height(28.dp))
                    // A null or empty errorMessage falls back to the generic error string. For
                    // example, "" shows R.string.error_payment_status_title rather than a blank
                    // line.
                    Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        text = if (screenState.errorMessage.isNullOrEmpty()) stringResource(R.string.error_payment_status_title) else screenState.errorMessage,
                        textAlign = TextAlign.Center,
                        style = defaultTypography.body,
                        color = BaseChGTheme.colorScheme.base1000)
                    Spacer(modifier = Modifier.height(24.dp))
                    // Retry calls pay() on the same view model rather than startPayment, so no
                    // navigation arguments are passed again.
                    ChGButton(modifier = Modifier.fillMaxWidth().padding(horizontal = 54.dp),
                        textRes = R.string.try_again_button_title,
                        onClick = onRetry)
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Each Boolean emitted on success decides whether the close also resets the graph and
        // order view models.
        observe(viewModel.success, ::handleCloseRequest)
        // The web view result listener is registered on the activity's fragment manager with this
        // fragment as lifecycle owner. Results under the key are therefore delivered only while
        // this fragment is at least started, and the key must equal the one the web view fragment
        // sets.
        observe(viewModel.errorMessage, ::handleWebView)

        // Получаем решение о вотэтошнике от фрагмента вебвью
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "CLOUD_PAYMENT_WEB_VIEW_RESULT_KEY",
            this,
            object : FragmentResultListener {
                override fun onFragmentResult(requestKey: String, bundle: Bundle) {
                    // The payload is read under the same string as the request key. Any value that
                    // is not a CloudPaymentWebViewResult, including a missing one, is silently
                    // ignored.
                    val statusCode = bundle.get(requestKey)
                    if (statusCode is CloudPaymentWebViewFragment.CloudPaymentWebViewResult) {
                        viewModel.onWebViewResult(result = statusCode)
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, while the viewModels() instance
        // survives, so startPayment can be called more than once on the same view model.
        viewModel.startPayment(
            orderId = args.orderId,
            cardParams = args.cardParams,
            orderTypeForAnalytics = args.orderTypeForAnalytics
        )
    }
}
