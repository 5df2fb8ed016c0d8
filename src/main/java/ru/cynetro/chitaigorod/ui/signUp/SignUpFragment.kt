/*
 * Runs the sign-up screen, where a user enters a name, surname and email, chooses whether to
 * subscribe and accepts the personal-data and loyalty terms. The fragment reads its navigation
 * arguments in onCreate and hands the digit-only phone number to SignUpViewModel before anything
 * is drawn. It then listens for error strings and navigation events in onViewReady. The Compose
 * form reads every value from the view model's state and sends each edit back through a view-model
 * setter, so what the screen shows is always the latest SignUpState. The view model's navigation
 * events decide whether the screen moves on to the phone confirmation alert, returns to the
 * sign-up destination or goes back to the auth screen.
 */
package ru.cynetro.chitaigorod.ui.signUp

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import buttons.PrimaryButton
import app.cart.checkboxWithText
import app.cart.textCheckbox
import app.ui.components.outlinedTextField
import app.ui.components.FullScreenLoader
import app.ui.components.outlinedTextFieldColors
import app.extensions.showSnackbar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType
import app.signup.NavigationEvent
import app.signup.SignUpFragmentArgs
import app.signup.SignUpState
import app.signup.SignUpViewModel
import app.topbar.drawNavTopBar
import app.typography.appTypography
import app.typography.m15
import app.typography.r13
import app.validation.EmailStatus
import app.validation.NameStatus

class SignUpFragment : BaseComposableFragment() {

    /**
     * Navigation arguments for this screen. phoneNumber and issueId go to the view model in
     * onCreate. shouldShowMain and deeplinkUrl are passed on unchanged when the Forward event
     * opens the alert.
     */
    private val args: SignUpFragmentArgs by navArgs()
    /**
     * The owner lambda returns the fragment itself, so the view model is scoped to this fragment
     * rather than to the activity. It is built by viewModelFactory, which is not declared in this
     * class.
     */
    private val viewModel: SignUpViewModel by viewModels({ this }, factoryProducer = { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate does not run again when only the view is rebuilt, such as on return from the
        // alert, so the suggestion request and the form's phone and issue are not set again then.
        // Both calls receive the same digit-only phone number.
        val phone = digitsOnly(args.phoneNumber)
        // The cleaned phone number and the issue id are passed here and again on the next line,
        // always in this order.
        viewModel.requestPhoneCode(phone, args.issueId)
        viewModel.setPhoneNumber(phone, args.issueId)
    }

    /**
     * Keeps only the characters for which Char.isDigit is true, in their original order. For
     * example, "+7 (912) 345-67-89" becomes "79123456789", and input with no digits becomes an
     * empty string. isDigit accepts any Unicode decimal digit, not only 0 to 9.
     */
    private fun digitsOnly(phone: String): String = buildString {
        for (c in phone) {
            if (c.isDigit()) {
                append(c)
            }
        }
    }

    /**
     * Fixed at false for this screen.
     */
    override val isBottomBarVisible: Boolean = false

    /**
     * Error strings from getErrors go to showToastMessage, and navigation events go to
     * handleViewEvent. These are the only paths by which view-model results reach the fragment
     * outside the Compose state.
     */
    override fun onViewReady() {
        observe(viewModel.getErrors(), ::showToastMessage)
        observe(viewModel.events, ::handleViewEvent)
    }

    @Composable
    override fun renderScreen() {
        // collectAsState turns the view model's state into Compose State, so each new SignUpState
        // recomposes the form. The State object itself is passed down rather than its value.
        // Lambdas such as the checkbox row's click handler therefore read state.value when they
        // run, not when they were composed.
        val state = viewModel.state.collectAsState()

        // Both static-page links navigate to the same kind of destination and differ only in their
        // StaticPageType. Register logs an analytics event named after the button label and then
        // calls submit. The result of submit comes back later through the events and errors
        // observed in onViewReady.
        renderForm(
            state = state,
            onLoyaltyRulesClick = { navigateSafely(SignUpDirections.actionToStaticPage(StaticPageType.BONUS_RULES)) },
            onPersonalAgreementClick = { navigateSafely(SignUpDirections.actionToStaticPage(StaticPageType.PERSONA_DATA_AGREEMENT)) },
            onRegister = {
                appAnalyticsManager.trackCustomEvent(
                    fbElementName = resources.getString(R.string.continue_signup),
                    fbContentType = screenName
                )
                viewModel.submit()
            }
        )
    }

    @Composable
    fun renderForm(
        state: State<SignUpState>,
        onLoyaltyRulesClick: () -> Unit,
        onPersonalAgreementClick: () -> Unit,
        onRegister: () -> Unit
    ) {
        val screenBgColor = BaseChGTheme.colorScheme.bgFlatBase

        // navigationBarsPadding keeps the scaffold clear of the system navigation bar. The top
        // bar's back arrow pops one entry from the back stack, which is separate from the view
        // model's Back event.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = stringResource(R.string.signup_screen_title),
                    titleColor = BaseChGTheme.colorScheme.base1000,
                    iconColor = BaseChGTheme.colorScheme.base1000,
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    onBack = { findNavController().popBackStack() },
                    elevation = 0.dp
                )
            },
            backgroundColor = screenBgColor,
        ) { paddingValues ->
            if (state.value.signUpSuggestionResult.isLoading()) {
                // While signUpSuggestionResult reports loading, the loader replaces the whole
                // form. No field, checkbox or button is shown until that result stops loading.
                FullScreenLoader(modifier = Modifier.fillMaxSize())
            } else {
                // Modifier order matters here. Scaffold padding and imePadding come first, so the
                // column shrinks above the on-screen keyboard. The 16/20 dp padding sits before
                // verticalScroll, so it stays fixed while the content inside it scrolls.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .imePadding()
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The loyalty card appears only when the state reports the suggestion as
                    // usable. Otherwise a plain informer text takes its place.
                    if (state.value.isSuggestionUsable()) {
                        renderLoyaltyBlock(onLoyaltyRulesClick)
                    } else {
                        Text(
                            text = stringResource(R.string.signup_screen_informer),
                            color = BaseChGTheme.colorScheme.base1000
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    // The name field shows state.value.name and sends each edit to setName. The
                    // red outline and the message below both depend on the same hasNameError
                    // check.
                    outlinedTextField(
                        value = state.value.name,
                        onValueChange = viewModel::setName,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(R.string.signup_name_label)) },
                        placeholder = { Text(text = stringResource(R.string.signup_name_hint)) },
                        isError = state.value.hasNameError(),
                        colors = outlinedTextFieldColors()
                    )
                    if (state.value.hasNameError()) {
                        Text(
                            text = when (state.value.nameValidation) {
                                NameStatus.EMPTY_NAME -> stringResource(R.string.empty_name)
                                NameStatus.NAME_TOO_SHORT -> stringResource(R.string.name_was_too_short)
                                NameStatus.NAME_TOO_LONG -> stringResource(R.string.name_was_too_long)
                                NameStatus.REGEX_ERROR -> stringResource(R.string.incorrect_symbols)
                                else -> ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                            color = BaseChGTheme.colorScheme.red500,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    outlinedTextField(
                        value = state.value.surname,
                        onValueChange = viewModel::setSurname,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(R.string.signup_surname_label)) },
                        placeholder = { Text(text = stringResource(R.string.signup_surname_hint)) },
                        isError = state.value.hasSurnameError(),
                        colors = outlinedTextFieldColors()
                    )
                    if (state.value.hasSurnameError()) {
                        Text(
                            text = when (state.value.surnameValidation) {
                                // Surname errors have their own empty-field message, but share the
                                // too-short, too-long and bad-symbol messages with the name field.
                                NameStatus.EMPTY_NAME -> stringResource(R.string.empty_surname)
                                NameStatus.NAME_TOO_SHORT -> stringResource(R.string.name_was_too_short)
                                NameStatus.NAME_TOO_LONG -> stringResource(R.string.name_was_too_long)
                                NameStatus.REGEX_ERROR -> stringResource(R.string.incorrect_symbols)
                                else -> ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                            color = BaseChGTheme.colorScheme.red500,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    outlinedTextField(
                        value = state.value.email,
                        onValueChange = viewModel::setEmail,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(R.string.signup_email_label)) },
                        placeholder = { Text(text = stringResource(R.string.signup_email_hint)) },
                        isError = state.value.hasEmailError(),
                        colors = outlinedTextFieldColors()
                    )
                    if (state.value.hasEmailError()) {
                        Text(
                            text = when (state.value.emailValidation) {
                                // An empty email and a malformed email get different messages, and
                                // any other status maps to an empty string.
                                EmailStatus.EMPTY_EMAIL -> stringResource(R.string.empty_email)
                                // A message from the server takes precedence over the generic one
                                EmailStatus.MALFORMED_EMAIL -> state.value.emailError.ifEmpty {
                                    stringResource(R.string.malformed_email)
                                }
                                else -> ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 2.dp),
                            color = BaseChGTheme.colorScheme.red500,
                            fontSize = 12.sp
                        )
                    }

                    // The subscription description is shown above the checkbox only while
                    // isSubscribe is true. Ticking or unticking therefore inserts or removes this
                    // block.
                    if (state.value.isSubscribe) {
                        renderSubtitle()
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // A click on the row and a click on the box both go through setSubscribed. The
                    // row passes the negation of the current isSubscribe.
                    textCheckbox(
                        modifier = Modifier.clickable { viewModel.setSubscribed(!state.value.isSubscribe) },
                        checked = state.value.isSubscribe,
                        text = stringResource(R.string.agree),
                        textColor = BaseChGTheme.colorScheme.base1000,
                        fontSize = 15.sp,
                        onCheckedChange = viewModel::setSubscribed
                    )
                    // The explanatory note under the subscribe checkbox is indented 32 dp from the
                    // start and uses a smaller, muted style.
                    Text(
                        text = stringResource(R.string.signup_subscribe_note),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp),
                        color = BaseChGTheme.colorScheme.base500,
                        fontSize = 13.sp
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Both colours are read once here. The same pair is used to build the
                    // displayed text and again to rebuild it on tap, so the two AnnotatedStrings
                    // have the same characters and annotations.
                    val textColor = BaseChGTheme.colorScheme.base1000
                    val linkColor = BaseChGTheme.colorScheme.brandBlue500
                    // The box itself toggles consent through setPolicyAgreed. Taps on the text
                    // arrive as character offsets in onRuleClick. That handler rebuilds the
                    // agreement text and takes the first string annotation whose range covers the
                    // offset. A tap where no annotation covers the offset does nothing.
                    checkboxWithText(
                        checked = state.value.isPolicyAgreed,
                        text = buildAgreementText(textColor, linkColor),
                        textColor = BaseChGTheme.colorScheme.base1000,
                        onCheckedChange = { viewModel.setPolicyAgreed(it) },
                        onRuleClick = { offset ->
                            val annotation = buildAgreementText(textColor, linkColor)
                                .getStringAnnotations(offset, offset)
                                .firstOrNull()
                            // Links open their pages, the plain text toggles the checkbox
                            when (annotation?.tag) {
                                "loyaltyRules" -> onLoyaltyRulesClick()
                                "personalAgreement" -> onPersonalAgreementClick()
                                "notClickable" -> viewModel.setPolicyAgreed(!state.value.isPolicyAgreed)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The bottom note about app prices appears only while isFormValid is true.
                    if (state.value.isFormValid()) {
                        renderBottomNote()
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // The button is enabled only by isReadyToSubmit, and its spinner follows
                    // isLoading. This is a separate flag from the suggestion loading that hides
                    // the whole form.
                    PrimaryButton(
                        modifier = Modifier.padding(bottom = 16.dp),
                        onClick = { onRegister() },
                        enabled = state.value.isReadyToSubmit(),
                        text = stringResource(R.string.continue_signup),
                        isLoading = state.value.isLoading
                    )
                }
            }
        }
    }

    @Composable
    fun renderLoyaltyBlock(
        onLoyaltyRulesClick: () -> Unit
    ) {
        // Rounded grey card with a title, a bonus description, a "more" link and a card image. The
        // link calls the same loyalty-rules handler as the loyalty-rules link in the agreement
        // text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 4.dp))
                .background(color = BaseChGTheme.colorScheme.base100)
                .padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.cart_rules_get_score),
                style = appTypography.m15,
                color = BaseChGTheme.colorScheme.base1000,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.cart_get_bonus),
                style = appTypography.r13,
                color = BaseChGTheme.colorScheme.base500,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.cart_rules_more),
                color = BaseChGTheme.colorScheme.brandBlue500,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickable { onLoyaltyRulesClick() },
            )
            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(id = R.drawable.card_red),
                contentDescription = "",
            )
        }
    }

    @Composable
    fun renderSubtitle() {
        // The 20 dp top padding comes after clip but before background. The gap above the orange
        // fill is therefore part of this column but is not coloured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 4.dp))
                .padding(PaddingValues(top = 20.dp))
                .background(color = BaseChGTheme.colorScheme.orange100)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.signup_subscribe_description),
                style = appTypography.r13,
                color = BaseChGTheme.colorScheme.base1000
            )
        }
    }

    @Composable
    fun renderBottomNote() {
        // Grey rounded card with the app-price text and the card image. It uses the same clip,
        // background and padding sequence as the loyalty block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 4.dp))
                .background(color = BaseChGTheme.colorScheme.base100)
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.cheaper_in_app),
                style = appTypography.r13,
                color = BaseChGTheme.colorScheme.base1000
            )
            Spacer(modifier = Modifier.height(12.dp))
            Image(
                painter = painterResource(id = R.drawable.card_red),
                contentDescription = "",
            )
        }
    }

    /**
     * Builds the consent sentence from four runs in a fixed order: the plain lead-in, the
     * personal-agreement link, the plain joining text, then the loyalty-rules link. Spaces are
     * appended between the runs. Each run gets a colour style and a string annotation whose tag
     * and value are the same word, and onRuleClick matches against those tags. requireContext
     * means this may only be called while the fragment is attached.
     */
    private fun buildAgreementText(
        textColor: Color,
        textColorLinks: Color
    ): AnnotatedString {
        val context = requireContext()
        return buildAnnotatedString {
            withStyle(
                ParagraphStyle(
                    lineHeight = 18.sp
                )
            ) {
                withStyle(style = SpanStyle(textColor)) {
                    pushStringAnnotation(
                        tag = "notClickable",
                        annotation = "notClickable"
                    )
                    append(context.getString(R.string.personal_agreeement_and))
                    append(' ')
                }
                withStyle(style = SpanStyle(textColorLinks)) {
                    pushStringAnnotation(
                        tag = "personalAgreement",
                        annotation = "personalAgreement"
                    )
                    append(context.getString(R.string.personal_agreeement))
                }
                withStyle(style = SpanStyle(textColor)) {
                    pushStringAnnotation(
                        tag = "notClickable",
                        annotation = "notClickable"
                    )
                    append(' ')
                    append(context.getString(R.string.agree_with_ch_g_personal_agreement))
                    append(' ')
                }
                withStyle(style = SpanStyle(textColorLinks)) {
                    pushStringAnnotation(
                        tag = "loyaltyRules",
                        annotation = "loyaltyRules"
                    )
                    append(context.getString(R.string.loyalty_rules))
                }
            }
        }
    }

    /**
     * Forward opens the phone confirmation alert and passes along the shouldShowMain and
     * deeplinkUrl values this screen received. It does not forward anything from the form state.
     * SignIn goes back to the phone entry.
     */
    private fun handleViewEvent(it: NavigationEvent) {
        // Back pops to the sign-up destination and SignIn pops to the auth fragment. Both use
        // inclusive=false, so the named destination stays on the stack and becomes the visible
        // screen.
        when (it) {
            is NavigationEvent.Forward -> {
                navigateSafely(
                    SignUpDirections.actionToAlert(
                        title = resources.getString(R.string.alert_to_confirm_phone_title),
                        descr = resources.getString(R.string.alert_to_confirm_phone_message),
                        shouldShowMain = args.shouldShowMain,
                        deeplinkUrl = args.deeplinkUrl
                    )
                )
            }
            is NavigationEvent.Back -> findNavController().popBackStack(R.id.navigationSignUp, false)
            is NavigationEvent.SignIn -> findNavController().popBackStack(R.id.authFragment, false)
        }
    }

    /**
     * Each error string from the view model is shown as a snackbar.
     */
    private fun showToastMessage(it: String) =
        showSnackbar(message = it)
}
