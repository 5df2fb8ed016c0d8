/*
 * Runs the screen where the user types the SMS code sent to a phone number during sign-in, drawn
 * with Compose, while AuthGetSmsCodeViewModel holds the code text, the resend countdown and the
 * request data. Navigation arguments go to the view model in onCreate, before any view exists. The
 * screen reads the view model's state as Compose state, and text edits, autofill results, timer
 * ticks and resend taps all flow back into the view model. Errors and navigation events come back
 * as streams observed in onViewReady: errors become snackbars, and handleUiEvent routes events to
 * sign-up, the dashboard, a deeplink or back to the profile screen.
 */
package ru.cynetro.chitaigorod.ui.smsVerification

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.sms.AuthGetSMSCodeFragmentArgs
import auth.sms.AuthGetSmsCodeState
import auth.sms.AuthGetSmsCodeViewModel
import auth.sms.AuthSmsNavigation
import app.ui.compose.rememberAutofill
import app.ui.components.outlinedTextField
import app.extensions.applyHandler
import app.extensions.hideKeyboard
import app.extensions.onFocusChanged
import app.extensions.showSnackbar
import kotlinx.coroutines.delay
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.drawNavTopBar
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import app.typography.textStyle28Line34Spacing001Weight3
import androidx.fragment.app.viewModels

class AuthGetSMSCodeFragment : BaseComposableFragment() {

    companion object

    /**
     * Supplies phoneNumber, shouldShowMain and deeplinkUrl, which are read both by the view model
     * and directly by this fragment's navigation and text.
     */
    private val args: AuthGetSMSCodeFragmentArgs by navArgs()

    /**
     * Scoped to this fragment and built through the base class's viewModelFactory.
     */
    private val viewModel: AuthGetSmsCodeViewModel by viewModels { viewModelFactory }

    /**
     * Logs an analytics event named by the resend button's own text together with screenName, then
     * asks the view model to send a new code.
     */
    private fun resendCode() {
        appAnalyticsManager.trackCustomEvent(resources.getString(R.string.auth_resend_code_btn_text), screenName)
        viewModel.resendCode()
    }

    private fun showToast(message: String) {
        showSnackbar(message)
    }

    /**
     * For NavigateBack the profile destination is kept and shown again, while the no-deeplink,
     * no-main branch of NavigateToAuth pops the profile destination as well.
     */
    private fun handleUiEvent(event: AuthSmsNavigation) {
        when (event) {
            is AuthSmsNavigation.NavigateToSignUp -> navigateSafely(
                SmsVerificationDirections.actionAuthGetSmsCodeToSignUp(
                    args.phoneNumber,
                    viewModel.getState().value.sendSmsRequest?.id.orEmpty(),
                    args.shouldShowMain,
                    args.deeplinkUrl
                )
            )
            is AuthSmsNavigation.NavigateToAuth -> {
                (activity as MainActivity).updateBannerState(false, false)
                // A non-empty deeplink takes priority over shouldShowMain, but the banner state is
                // reset before any of the three outcomes.
                if (!args.deeplinkUrl.isNullOrEmpty()) {
                    (activity as MainActivity).openLink(args.deeplinkUrl.toString())
                } else {
                    if (args.shouldShowMain) {
                        navigateSafely(
                            AppNavDirections.dashboardAction()
                        )
                    } else {
                        // Inclusive pop: profile and everything above it leave the back stack.
                        findNavController().popBackStack(R.id.profile, true)
                    }
                }
            }
            is AuthSmsNavigation.NavigateBack -> findNavController().popBackStack(R.id.profile, false)
        }
    }

    @Composable
    override fun renderScreen() {
        // Collecting as Compose State makes the screen recompose on each new state the view model
        // emits.
        AuthGetSmsCodeScreenContent(
            state = viewModel.getState().collectAsState(),
            onCodeChange = viewModel::onCodeChanged,
            onSendNewCode = { resendCode() },
            onTimerTickListener = viewModel::setTimer,
        )
    }

    override val isBottomBarVisible: Boolean = false

    override fun onViewReady() {
        // Both streams are observed only once the view is ready, so snackbars and navigation
        // happen against an existing view.
        observe(viewModel.getErrors(), this::showToast)
        observe(viewModel.getEvents(), this::handleUiEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the arguments reach the view model before renderScreen first reads
        // its state.
        with(viewModel) {
            applyArgs(args)
        }
    }

    /**
     * Pops a single entry and reports the press as handled; the top bar's back arrow calls this
     * same method.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    @Composable
    fun AuthGetSmsCodeScreenContent(
        state: State<AuthGetSmsCodeState>,
        onCodeChange: (TextFieldValue) -> Unit,
        onSendNewCode: () -> Unit,
        onTimerTickListener: (Int) -> Unit,
    ) {
        Scaffold(
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = "",
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    iconColor = BaseChGTheme.colorScheme.base1000,
                    titleColor = BaseChGTheme.colorScheme.base1000,
                    onBack = ::onBackPressed,
                    elevation = 0.dp,
                )
            },
        ) { padding ->
            // SMS code autofill is only available from Android O
            val modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registers the field for SMS one-time-code autofill and puts the cursor after the
                // filled text, so "12345" becomes a selection of TextRange(5). Autofilled text
                // goes straight to onCodeChange and skips the five-character check applied to
                // typed text.
                val handler = rememberAutofill(
                    autofillTypes = listOf(AutofillType.SmsOtpCode),
                    onFill = { newValue -> onCodeChange(TextFieldValue(newValue, TextRange(newValue.length))) },
                )

                // The handler must be attached both as a modifier and to focus changes so autofill
                // can target this field.
                Modifier
                    .applyHandler(handler)
                    .onFocusChanged(handler)
            } else {
                // Older devices get a plain Modifier, so the field still works, just without
                // autofill.
                Modifier
            }

            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 16.dp,
                    )
            ) {
                Text(
                    text = stringResource(R.string.auth_check_sms_header),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.textStyle28Line34Spacing001Weight3(),
                )

                // Inserts the phone number from the navigation arguments into the hint text.
                Text(
                    text = resources.getString(R.string.auth_check_code_text, args.phoneNumber),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    fontSize = 15.sp,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Typed text longer than five characters is never forwarded, so the field keeps
                // its old value; adding a sixth digit to "12345" is ignored. Reaching exactly five
                // characters, by typing or pasting, hides the keyboard and is still passed on.
                outlinedTextField(
                    value = state.value.codeText,
                    onValueChange = { newText ->
                        // The code is five characters long
                        if (newText.text.length == 5) {
                            hideKeyboard()
                        }
                        if (newText.text.length <= 5) {
                            onCodeChange(newText)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(modifier),
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                    placeholder = { Text(text = "00000") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = BaseChGTheme.colorScheme.base1000,
                        cursorColor = BaseChGTheme.colorScheme.brandBlue500,
                        focusedBorderColor = BaseChGTheme.colorScheme.base300,
                        unfocusedBorderColor = BaseChGTheme.colorScheme.base300,
                        placeholderColor = BaseChGTheme.colorScheme.base300,
                    ),
                )
                // The countdown text and its ticking effect exist only while isTimerRunning is
                // true; leaving composition cancels the effect.
                if (state.value.isTimerRunning) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.auth_resend_code_timer_text, state.value.timer),
                        modifier = Modifier.fillMaxWidth(),
                        color = BaseChGTheme.colorScheme.base400,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                    // Counts the timer down once a second
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, the loop starts once per entry into composition and
                        // rereads state each pass. With timer 3 it reports 2 after one second and
                        // 1 after two seconds, then stops; moving on to the finished state is left
                        // to the view model.
                        while (state.value.timer > 1) {
                            delay(1000L)
                            onTimerTickListener(state.value.timer - 1)
                        }
                    }
                }
                // Checked independently of isTimerRunning, so the countdown and the resend link
                // can both appear if both flags are true.
                if (state.value.isTimerFinished) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Tapping the text calls onSendNewCode, which the fragment wires to
                    // resendCode.
                    Text(
                        text = stringResource(R.string.auth_resend_code_btn_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onSendNewCode),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        textAlign = TextAlign.Center,
                        style = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
                    )
                }
            }
        }
    }
}
