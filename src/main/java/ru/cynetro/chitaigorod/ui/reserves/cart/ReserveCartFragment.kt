/*
 * Runs the reserve form for one product at one shop: a cart item with quantity controls, contact
 * fields, two notification checkboxes and a submit button. The form is backed by an
 * activity-scoped ReserveFormViewModel. onCreate loads the user and hands the product and shop
 * from the navigation args to the view model. renderScreen then collects the view model's state
 * and draws one of four things: a loading bar, the post-submit effect, an error screen, or the
 * editable form. Every input goes back through the view model, so the collected state is the only
 * source of what the form shows. Where back navigation leads depends on args.isFromInShop.
 */
package ru.cynetro.chitaigorod.ui.reserves.cart

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton as IconButton
import app.ui.components.CheckboxWithText as textCheckbox
import com.google.android.material.snackbar.Snackbar
import app.ui.common.BaseViewModel
import app.ui.components.BrandBar
import androidx.compose.material.OutlinedTextField
import app.ui.components.AppSnackbarHost
import app.ui.components.cartItem as cartItemContent
import app.ui.components.outlinedTextFieldColors
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.extensions.toParsedError
import app.auth.PhoneMaskVisualTransformation
import app.composeui.placeholder.ErrorContent
import reserve2.ReserveCartFragmentArgs
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.NavTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle12Line16SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight32
import app.typography.textStyle18Line24Spacing002Weight3

/**
 * Screen logic lives in the shared view model; this fragment only wires state to composables and
 * handles navigation, analytics and haptics around it.
 */
class ReserveCartFragment : BaseComposableFragment() {

    private val args by navArgs<ReserveCartFragmentArgs>()
    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment and is shared with other fragments that request it the same way. That is why the
     * product is pushed into it on every creation.
     */
    private val viewModel by activityViewModels<ReserveFormViewModel>()

    /**
     * onCreate runs once per fragment instance, not on recomposition, so these calls are not
     * repeated when the screen redraws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadUser()
        // Points the shared view model at this screen's product and shop before the form reads
        // state.product and state.shop.
        viewModel.setProduct(args.product, args.shop)
    }

    @Composable
    override fun renderScreen() {
        // collectAsState recomposes renderScreen on every emission; state.status() then selects
        // exactly one branch below.
        val state by viewModel.getState().collectAsState()

        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.reserve_nav_title),
                    onBackClick = { onBackPressed() }
                )
            },
            snackbarHost = { AppSnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            when (state.status()) {
                // While loading, the whole content area shows only the brand bar and the Scaffold
                // padding is not applied.
                BaseViewModel.Companion.LoadState.IsLoading -> {
                    BrandBar(
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // If the status is data but there is no reserve id yet, this branch draws nothing
                // in the content area.
                BaseViewModel.Companion.LoadState.IsData -> {
                    // This runs once per reserve id while this branch is composed with a reservedId(). The haptic, the
                    // analytics event and the navigation all depend on the state only holding a
                    // reserve id after a successful submit.
                    state.reservedId()?.let { id ->
                        LaunchedEffect(id) {
                            (activity as MainActivity).vibrate()
                            appAnalyticsManager.trackPayload("ReserveSuccess")
                            // isFromInShop is passed on so the reserve screen receives the same
                            // origin flag that onBackPressed uses here.
                            navigateSafely(
                                ReserveActions.forReserve(
                                    reserveId = id,
                                    isFromInShop = args.isFromInShop
                                )
                            )
                        }
                    }
                }

                BaseViewModel.Companion.LoadState.IsError -> {
                    // The retry callback does not resubmit: it shows a snackbar and pops back to
                    // the previous screen.
                    showErrorState(state) {
                        val msg = getString(R.string.product_short_description)
                        showSnackbar(msg)
                        findNavController().popBackStack()
                    }
                }

                else -> {
                    // Any status other than loading, data or error shows the editable form, padded
                    // by the Scaffold so it sits below the top bar.
                    renderCartContent(Modifier.padding(paddingValues), state)
                }
            }
        }
    }

    /**
     * Builds the error screen for a failed submit. It picks a Throwable from state.reserveResult:
     * a failure's own throwable if the cast to LoadResult.Failure succeeds, a bare Throwable if it
     * does not, and an empty ApiException when the result is null or not a failure. It logs one
     * ReserveFailure analytics event per result and passes the caller's onRetry to ErrorContent as
     * its refresh action.
     */
    @Composable
    fun showErrorState(
        state: ReserveCartState,
        onRetry: () -> Unit
    ) {
        val result = state.reserveResult
        // A failed result carries its own error; anything else is reported as an empty API error
        val error: Throwable = if (result != null && result.isFailure()) {
            (state.reserveResult as? LoadResult.Failure<*>)?.throwable ?: Throwable()
        } else {
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }
        // The failure is logged once per result with its parsed message.
        val errorMessage = error.toParsedError().message
        // Keyed on the result object, so recompositions with the same result send no second event;
        // a new result restarts the effect and logs again with the message captured at that point.
        LaunchedEffect(result) {
            appAnalyticsManager.trackPayload(
                "ReserveFailure",
                mapOf("error" to errorMessage)
            )
        }
        // requireContext throws if the fragment is detached, so this composable must only run
        // while the fragment is attached.
        val context = requireContext()
        // The report handler applies the parsed tracking params on the activity, hides the
        // keyboard, shows a long red try_again snackbar on the fragment view and pops back,
        // leaving the error screen entirely.
        ErrorContent(
            context,
            throwable = error,
            onRefresh = onRetry,
            onSendReport = { parsed ->
                (activity as MainActivity).applyTrackingParams(parsed)
                this.hideKeyboard()
                val snackbar = Snackbar.make(requireView(), R.string.try_again, Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundResource(R.drawable.gradient_red)
                snackbar.show()
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Draws the scrollable reserve form. Each field shows the value from state and sends edits to
     * viewModel.updateContacts with just that one named argument, so an update the view model does
     * not apply leaves the field unchanged. Each field has its own error text, shown below it only
     * when the matching error string in state is non-null.
     */
    @Composable
    fun renderCartContent(modifier: Modifier = Modifier, state: ReserveCartState) {
        // Remembered so the scroll position survives recomposition caused by each keystroke.
        val scrollState = rememberScrollState()

        Column(
            modifier = modifier
                .verticalScroll(scrollState)
                .imePadding()
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The quantity stepper is capped at 50 here; the view model owns the actual count and
            // changes it through the increase and decrease calls. The offline price flag is
            // re-read from featureFlagsProvider on each composition.
            cartItemContent(
                product = state.product,
                shop = state.shop,
                quantity = state.reservedCount,
                maxQuantity = 50,
                offlinePrice = state.offlinePriceState,
                isOffline = featureFlagsProvider.isEnabled("offline_price_for_reserve_ANDROID"),
                onIncClick = { viewModel.increaseQuantity() },
                onDecClick = { viewModel.decreaseQuantity() }
            )

            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.reserve_number_quantity),
                modifier = Modifier.fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base500,
                style = getDefaultTypography().textStyle12Line16SpacingNeg001Weight4()
            )
            Spacer(Modifier.height(28.dp))
            Text(
                text = stringResource(R.string.reserve_contacts),
                modifier = Modifier.fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle18Line24Spacing002Weight3()
            )
            Spacer(Modifier.height(20.dp))

            // Email field
            OutlinedTextField(
                value = state.email,
                onValueChange = { viewModel.updateContacts(email = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.reserve_email)) },
                placeholder = { Text(text = stringResource(R.string.reserve_email)) },
                isError = state.hasEmailError(),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            // The red border comes from hasEmailError() and the text from emailError. Both are
            // read from state, so they can differ if the view model sets one without the other.
            state.emailError?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = BaseChGTheme.colorScheme.red500,
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(16.dp))

            // Name field
            OutlinedTextField(
                value = state.name,
                onValueChange = { viewModel.updateContacts(name = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.reserve_name)) },
                placeholder = { Text(text = stringResource(R.string.reserve_name)) },
                isError = state.hasNameError(),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            // Same pattern as the email error: the text appears only when nameError is non-null.
            state.nameError?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = BaseChGTheme.colorScheme.red500,
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(16.dp))

            // Surname field
            OutlinedTextField(
                value = state.surname,
                onValueChange = { viewModel.updateContacts(surname = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.reserve_surname)) },
                placeholder = { Text(text = stringResource(R.string.reserve_surname)) },
                isError = state.hasSurnameError(),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            // Same pattern for the surname error text.
            state.surnameError?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = BaseChGTheme.colorScheme.red500,
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(16.dp))

            // Phone field
            OutlinedTextField(
                value = state.phone,
                onValueChange = { newValue ->
                    if (newValue.text.length <= state.phoneLength()) {
                        // An edit whose raw text is longer than state.phoneLength() is dropped, so
                        // once the limit is reached further typing is ignored. The mask below only
                        // changes what is displayed, so the stored text is the raw input without
                        // the "+7" prefix or separators; for example, ten typed digits fill the
                        // ten slots of the mask.
                        viewModel.updateContacts(phone = newValue)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.reserve_phone)) },
                placeholder = { Text(text = stringResource(R.string.reserve_phone)) },
                isError = state.hasPhoneError(),
                visualTransformation = PhoneMaskVisualTransformation("+7 ___ ___-__-__", "7", true),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            state.phoneError?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = BaseChGTheme.colorScheme.red500,
                    fontSize = 12.sp
                )
            }

            // The comment field is stored in state.secondName and validated with the secondName
            // checks, though its labels are the comment strings.
            Spacer(Modifier.height(16.dp))
            // Comment field
            OutlinedTextField(
                value = state.secondName,
                onValueChange = { viewModel.updateContacts(secondName = it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.reserve_comment_title)) },
                placeholder = { Text(text = stringResource(R.string.reserve_comment_placeholder)) },
                isError = state.hasSecondNameError(),
                singleLine = true,
                colors = outlinedTextFieldColors()
            )
            // Error text for the comment field, shown only when secondNameError is non-null.
            state.secondNameError?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = BaseChGTheme.colorScheme.red500,
                    fontSize = 12.sp
                )
            }

            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.reserve_notify_title),
                modifier = Modifier.fillMaxWidth(),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32()
            )
            Spacer(Modifier.height(32.dp))
            // The checkbox writes isPhoneNotify through the view model. An analytics view is
            // tracked only when the box is checked, never when it is unchecked.
            textCheckbox(
                text = stringResource(R.string.reserve_notify_phone),
                checked = state.isPhoneNotify,
                onCheckedChanged = {
                    viewModel.updateContacts(isPhoneNotify = it)
                    if (it) {
                        appAnalyticsManager.trackView("selectReserveNotifyPhoneType", null)
                    }
                }
            )

            Spacer(Modifier.height(20.dp))
            // Same behaviour for email notification: the state is always updated, and analytics
            // are sent only when the box is turned on.
            textCheckbox(
                text = stringResource(R.string.reserve_notify_email),
                checked = state.isEmailNotify,
                onCheckedChanged = {
                    viewModel.updateContacts(isEmailNotify = it)
                    if (it) {
                        appAnalyticsManager.trackView("selectReserveNotifyEmailType", null)
                    }
                }
            )

            Spacer(Modifier.height(12.dp))

            // IconButton is the imported PrimaryButton alias. It is enabled only while
            // state.canSubmit() is true. The submit result comes back through the state flow,
            // which moves renderScreen into its loading, data or error branch.
            IconButton(
                textRes = R.string.reserve_product,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canSubmit(),
                onClick = {
                    viewModel.submit()
                    hideKeyboard()
                }
            )
        }
    }

    /**
     * Both the top bar back arrow and system back end here. The in-shop path pops up to and
     * including main_bottom_graph, then opens the external link through the activity; otherwise it
     * pops a single entry. It always returns true, so the back event is reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (args.isFromInShop) {
            findNavController().popBackStack(R.id.main_bottom_graph, true)
            (activity as MainActivity).openLink("https://inshop.bookshop.example")
        } else {
            findNavController().popBackStack()
        }
        return true
    }
}
