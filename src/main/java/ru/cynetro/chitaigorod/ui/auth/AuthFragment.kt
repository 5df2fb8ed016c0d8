/*
 * Renders a phone-entry sign-in screen in Compose and sends its results on through navigation. The
 * view model's state flow drives every widget, and phone edits go back through updatePhone. The
 * submit button only passes the phone to setFormattedPhone. The actual submitPhone call happens
 * during recomposition, once the state's phone validation reads OK. A successful auth-issue result
 * then reaches processAuthResult once, which moves to the SMS-code step on VERIFICATION. Phone
 * masks are requested in onCreate, and a successful country-info result configures the mask
 * dialog. Taps on the legal links are resolved by rebuilding the annotated text and reading the
 * annotation at the tapped offset.
 */
package ru.cynetro.chitaigorod.ui.auth

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.AuthFragmentArgs
import app.auth.AuthState
import app.auth.AuthViewModel
import app.auth.PhoneMaskVisualTransformation
import app.extensions.showSnackbar
import app.inject.AppNavDirections
import app.state.LoadResult
import app.topbar.CloseTopBar
import app.typography.appTypography as typography
import app.typography.body
import buttons.PrimaryButton
import app.ui.components.PhoneInput
import app.validation.PhoneStatus
import keyboard.hideKeyboard
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthStatus
import ru.cynetro.chitaigorod.ui.signUp.SignUpDirections
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType
import ui.phonemask.PhoneMaskDialog

class AuthFragment : BaseComposableFragment() {

    private val viewModel: AuthViewModel by createViewModelLazy(
        AuthViewModel::class,
        { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * The first access fixes the value for the fragment's lifetime: it is null if no context was
     * attached at that moment, and a dialog created once is reused afterwards.
     */
    private val dialog: PhoneMaskDialog? by lazy { context?.let { PhoneMaskDialog(it) } }
    private val args: AuthFragmentArgs by navArgs()
    /**
     * Holds the last Success instance handed to processAuthResult. It is compared by identity, so
     * the same result object seen again by a restarted effect is skipped. A new Success object
     * carrying equal data is still processed.
     */
    private var handledAuthIssue: Any? = null

    /**
     * Builds the agreement sentence with two coloured link spans, annotated "rule" and
     * "personal_data". withStyle closes each annotation together with its span, so an annotation
     * covers only its link text. onLinkClick rebuilds this text to map offsets, so the tags, their
     * order and the spacing must stay in step between both callers.
     */
    private fun buildLegalText(linkTextColor: Color): AnnotatedString = buildAnnotatedString {
        val context = requireContext()

        withStyle(
            ParagraphStyle(
                lineHeight = 18.sp,
            )
        ) {
            append(context.getString(R.string.legal_agreement))
            append(' ')

            withStyle(SpanStyle(color = linkTextColor)) {
                pushStringAnnotation(
                    tag = "rule",
                    annotation = "rule"
                )
                append(context.getString(R.string.legal_rules))
            }
            append(' ')
            append(context.getString(R.string.legal_and))
            append(' ')
            withStyle(SpanStyle(color = linkTextColor)) {
                pushStringAnnotation(
                    tag = "personal_data",
                    annotation = "personal_data"
                )
                append(context.getString(R.string.legal_data))
            }
            append(context.getString(R.string.legal_agree))
        }
    }

    /**
     * Shared by the close button and isEnabled. With shouldShowMain it navigates via authAction
     * instead of popping, since there may be nothing suitable to pop back to.
     */
    private fun navigateBack() {
        if (args.shouldShowMain) {
            navigateSafely(AppNavDirections.authAction())
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Calling this navigates back as a side effect before returning true, so every call triggers
     * navigation.
     */
    override fun isEnabled(): Boolean {
        navigateBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested once per fragment creation rather than per view, so masks are not reloaded
        // when only the view is rebuilt.
        viewModel.loadPhoneMasks()
    }

    override fun onViewReady() {
        // Each error the view model emits is shown as a snackbar.
        observe(viewModel.getErrors()) { showSnackbar(it) }
    }

    @Composable
    override fun renderScreen() {
        // The State object itself is passed down, so the lambdas below read state.value when they
        // run rather than a snapshot from this composition.
        val state = viewModel.state.collectAsState()
        renderPhoneInput(state) {
            viewModel.updatePhone(it)
        }
    }

    @Composable
    fun renderPhoneInput(
        state: State<AuthState>,
        onPhoneChange: (String) -> Unit
    ) {
        val bgFlatBase = BaseChGTheme.colorScheme.bgFlatBase

        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = {
                CloseTopBar(
                    title = "",
                    iconColor = BaseChGTheme.colorScheme.base400,
                    containerColor = bgFlatBase,
                    onClose = ::navigateBack,
                )
            },
            backgroundColor = bgFlatBase
        ) { padding ->
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                )
            ) {
                Text(
                    text = stringResource(R.string.phone_input_title),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = typography.h5
                )

                Text(
                    text = stringResource(R.string.phone_input_description),
                    modifier = Modifier.padding(top = 16.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    style = typography.body
                )

                PhoneInput(
                    onCountryFlagClick = { showMessageIfNeeded(state, this@AuthFragment) },
                    countryFlag = state.value.countryFlag,
                    countryCode = state.value.selectedCountry?.selectedCountryId,
                    phone = state.value.phone,
                    onPhoneChange = {
                        if (state.value.isPhoneInputEnabled && it.length <= state.value.phoneLength) {
                            onPhoneChange.invoke(it)
                        }
                    },
                    showError = state.value.hasValidationError(),
                    phoneHint = state.value.selectedMask.hint,
                    phoneMaskTransform = PhoneMaskVisualTransformation(
                        state.value.selectedMask.hint,
                        state.value.selectedMask.code,
                        isRussia = state.value.selectedMask.countryName == "Россия"
                    ),
                    phoneStatus = state.value.phoneValidation,
                    modifier = Modifier.padding(top = 16.dp)
                )

                PrimaryButton(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = {
                        onSubmitClick(state)
                    },
                    text = stringResource(R.string.auth_sms_send),
                    isLoading = state.value.authIssueRequest?.isLoading() ?: false
                )

                val linkColor = BaseChGTheme.colorScheme.brandBlue500

                ClickableText(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    text = buildLegalText(linkColor),
                    style = TextStyle.Default.copy(
                        color = BaseChGTheme.colorScheme.base500,
                        fontSize = 13.sp
                    ),
                    onClick = { offset ->
                        onLinkClick(offset, linkColor)
                    }
                )

                // Submission is driven by state, not by the button: whenever a composition sees
                // validation OK, it clears validation and then submits fullPhone.
                val email = state.value.phoneValidation

                if (email == PhoneStatus.OK) {
                    viewModel.clearValidation()
                    viewModel.submitPhone(state.value.fullPhone)
                }

                // Only a Success result configures the dialog; Initial, Loading and Failure leave
                // it as it was. Configuration repeats on each recomposition while the result stays
                // Success.
                when (val countryInfoRequest = state.value.selectedCounty) {
                    is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                    is LoadResult.Success -> {
                        val countryInfo = countryInfoRequest.data
                        // Looks up the mask by the country id converted to a string key. It falls
                        // back to PhoneMask.RUSSIA when the map is null or the key is missing, so
                        // an id with no entry yields RUSSIA.
                        val mask = countryInfo.phoneMasks?.get(countryInfo.selectedCountryId.toString()) ?: PhoneMask.RUSSIA
                        // The second option uses key "643" with the same fallback, so both list
                        // entries can be the same mask.
                        val russiaMask = countryInfo.phoneMasks?.get("643") ?: PhoneMask.RUSSIA
                        dialog?.configure(
                            listOf(mask, russiaMask),
                            onSelectClickListener = ::onMaskSelected
                        )
                    }
                }

                val authIssueRequest = state.value.authIssueRequest
                // Keyed on the request object, so the effect restarts only when a new result
                // instance arrives. Because handledAuthIssue is a fragment field, it outlives this
                // composition and blocks reprocessing when the effect re-enters with the same
                // instance.
                LaunchedEffect(authIssueRequest) {
                    authIssueRequest?.let {
                        when (it) {
                            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                            is LoadResult.Success -> {
                                if (it !== handledAuthIssue) {
                                    handledAuthIssue = it
                                    val response = it.data
                                    processAuthResult(
                                        state,
                                        response.attributes?.status,
                                        response
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showMessageIfNeeded(state: State<AuthState>, fragment: AuthFragment) {
        if (state.value.selectedCountry?.selectedCountryId != 643) {
            fragment.dialog?.show()
        }
    }

    private fun processAuthResult(
        state: State<AuthState>,
        status: AuthStatus?,
        authInfo: AuthIssuesResponse
    ) {
        // A null status or any status other than VERIFICATION ends in a fixed snackbar message,
        // with no navigation.
        when (status) {
            AuthStatus.VERIFICATION -> {
                // The error is cleared before leaving, so it is not shown again on return. The
                // phone is formatted with the currently selected mask for the next screen.
                viewModel.clearError()
                navigateSafely(
                    AuthScreen.create(
                        viewModel.formatPhone(
                            state.value.phone,
                            state.value.selectedMask
                        ),
                        authInfo,
                        args.shouldShowMain,
                        args.deeplinkUrl
                    )
                )
            }

            else -> showSnackbar("Что-то пошло не так.")
        }
    }

    private fun onLinkClick(offset: Int, linkTextColor: Color) {
        // Rebuilt with the same colour as the rendered text so offsets match. Only the first
        // annotation at the offset counts, and taps outside both link spans do nothing.
        val link = buildLegalText(linkTextColor)

        link
            .getStringAnnotations(offset, offset)
            .firstOrNull()?.let {
                // "rule" opens PERSONA_DATA_AGREEMENT and "personal_data" opens
                // PERSONAL_DATA_POLICY.
                when (it.item) {
                    "rule" -> {
                        navigateSafely(
                            SignUpDirections.actionToStaticPage(
                                StaticPageType.PERSONA_DATA_AGREEMENT
                            )
                        )
                    }

                    "personal_data" -> {
                        navigateSafely(
                            SignUpDirections.actionToStaticPage(
                                StaticPageType.PERSONAL_DATA_POLICY
                            )
                        )
                    }
                }
            }
    }

    private fun onMaskSelected(mask: PhoneMask) {
        viewModel.selectMask(mask)
    }

    /**
     * Records analytics and passes the raw phone to setFormattedPhone before hiding the keyboard.
     * The submission itself follows from the validation check in renderPhoneInput.
     */
    private fun onSubmitClick(state: State<AuthState>) {
        appAnalyticsManager.trackContentType("auth")
        appAnalyticsManager.trackCustomEvent(resources.getString(R.string.auth_sms_send), screenName)
        viewModel.setFormattedPhone(state.value.phone)
        activity?.hideKeyboard()
    }

    /**
     * The bottom bar stays hidden on this screen.
     */
    override val isBottomBarVisible: Boolean = false
}
