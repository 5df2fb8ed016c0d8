/*
 * Shows the contact step of order creation as a Compose screen. The screen collects a full name, a
 * phone number in a country-specific mask, and an email. renderContent collects the view model's
 * state, and renderScreen draws a loader, an error placeholder or the form according to that
 * state's load flag. Input, focus loss, mask choice and submit are sent back to the view model
 * through callbacks. A later save-success event pops the stack back to the order screen.
 * PhoneVisualTransformation formats the raw phone digits with the chosen mask and maps cursor
 * offsets between raw and formatted text.
 */
package ru.cynetro.chitaigorod.ui.createOrder.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlin.math.abs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.ui.common.BaseViewModel.Companion.LoadState
import buttons.PrimaryButton
import app.contacts.ContactsFragmentArgs
import app.composeui.placeholder.ErrorContent
import app.extensions.hideKeyboard
import ui.phonemask.PhoneMaskDialog
import app.topbar.TitleAppBar
import typography.FlagTextStyle
import typography.themedTextStyle
import app.ui.components.FullScreenLoader
import androidx.compose.material.OutlinedTextField as ChGTextField
import app.ui.components.BrandColor
import app.validation.EmailStatus
import app.validation.NameStatus
import app.validation.PhoneStatus

class ContactsFragment : BaseComposableFragment() {

    private val viewModel by viewModels<ContactsViewModel>()
    private val args by navArgs<ContactsFragmentArgs>()
    /**
     * Built lazily on first access. If the fragment has no context then, createDialog yields null,
     * and lazy caches that null for the fragment's lifetime. Every later use is therefore
     * null-guarded.
     */
    private val dialog: PhoneMaskDialog? by lazy { createDialog() }

    /**
     * Stateless renderer: everything it shows comes from screenState, and every user action leaves
     * through one of the callback parameters. Only the error callback, the caption and the flag
     * dialog touch the fragment directly.
     */
    @Composable
    fun renderScreen(
        screenState: ContactsViewModel.ContactsScreenState,
        modifier: Modifier = Modifier,
        onPhoneChanged: (TextFieldValue) -> Unit,
        onFioChanged: (TextFieldValue) -> Unit,
        onEmailChanged: (TextFieldValue) -> Unit,
        setSelectedPhoneMask: (PhoneMask?) -> Unit,
        contactsContinueOrdering: () -> Unit,
        fioFocusLost: () -> Unit,
        phoneFocusLost: () -> Unit,
        emailFocusLost: () -> Unit,
        onRetryInitData: () -> Unit,
    ) {
        // Exactly one of the three load states is drawn: a full-screen loader, the error
        // placeholder, or the form.
        when (screenState.stateFlag) {
            LoadState.IsLoading -> {
                FullScreenLoader(modifier = Modifier.fillMaxSize())
            }
            LoadState.IsError -> {
                // A missing error is replaced by an empty Throwable so ErrorContent always
                // gets a non-null value.
                ErrorContent(
                    requireContext(),
                    screenState.errorThrowable ?: Throwable(),
                    onRetryInitData,
                    {
                        (activity as MainActivity).applyTrackingParams(it)
                        // This callback runs with an argument that is passed to the activity's
                        // tracking parameters. It then hides the keyboard, shows a blue snackbar
                        // with the contacts error message and leaves the screen by popping the
                        // back stack.
                        hideKeyboard()
                        val message = getString(R.string.contacts_error_message)
                        showSnackbar(BrandColor.BRAND_BLUE, message)
                        findNavController().popBackStack()
                    },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            LoadState.IsData -> {
                // Mask setup runs on each composition of the data state, but only when phone masks
                // have been loaded; without them the form is drawn with no selected mask.
                screenState.phoneMasks?.let {
                    // 643 is the numeric country code of Russia
                    val userPhoneMask = it.phoneMasks[it.selectedCountryId.toString()] ?: PhoneMask.RUSSIA
                    // Both lookups fall back to PhoneMask.RUSSIA, so the dialog list always has
                    // two entries. It can hold the same mask twice when the user's country has no
                    // entry of its own.
                    val russianPhoneMask = it.phoneMasks["643"] ?: PhoneMask.RUSSIA
                    val masks = listOf(userPhoneMask, russianPhoneMask)
                    // Both branches pick the profile country's mask once, while nothing is
                    // selected yet. That lookup has no fallback, so a missing entry passes null,
                    // and the call repeats on later compositions. Only a profile country other
                    // than 643 gets the mask-choice dialog.
                    if (it.selectedCountryId == 643) {
                        if (screenState.maskSelected == null) {
                            setSelectedPhoneMask(it.phoneMasks[it.selectedCountryId.toString()])
                        }
                    } else {
                        if (screenState.maskSelected == null) {
                            setSelectedPhoneMask(it.phoneMasks[it.selectedCountryId.toString()])
                        }
                        // Re-configured on every composition with the user mask first and the
                        // Russian mask second. A pick in the dialog goes through
                        // onPhoneMaskSelected, which also resets the phone text.
                        dialog?.configure(masks) { mask -> onPhoneMaskSelected(setSelectedPhoneMask, onPhoneChanged, mask) }
                    }
                }

                // The Box stacks the form column and the bottom button bar. The bar is aligned to
                // the bottom and drawn over the form.
                Box(modifier = modifier.fillMaxSize()) {
                    Column(modifier = modifier.fillMaxWidth()) {
                        // The caption text depends on whether the activity reports a pending
                        // order.
                        Text(
                            text = stringResource(if ((activity as MainActivity).hasPendingOrder()) R.string.contacts_caption_2 else R.string.contacts_caption),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = BaseChGTheme.colorScheme.base1000,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // Full-name field; losing focus asks the view model to refresh the name
                        // state. Label and placeholder both switch to the post-delivery wording
                        // when delivery is by post.
                        ChGTextField(
                            value = screenState.fio,
                            onValueChange = { onFioChanged(it) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .onFocusChanged { if (!it.isFocused) fioFocusLost() },
                            label = {
                                if (screenState.isPostDelivery) {
                                    Text(stringResource(R.string.contacts_fio_post))
                                } else {
                                    Text(stringResource(R.string.contacts_fio))
                                }
                            },
                            placeholder = {
                                if (screenState.isPostDelivery) {
                                    Text(stringResource(R.string.contacts_fio_post))
                                } else {
                                    Text(stringResource(R.string.contacts_fio))
                                }
                            },
                            isError = screenState.isFioError,
                            singleLine = true,
                            colors = createFieldColors()
                        )

                        // The message line exists only while the error flag is set. Its text is
                        // chosen from the validation result, and a result with no matching case
                        // gives an empty string.
                        if (screenState.isFioError) {
                            Text(
                                text = getFioErrorText(screenState.fioValidationResult, screenState.isPostDelivery),
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                color = BaseChGTheme.colorScheme.red500,
                                fontSize = 12.sp
                            )
                        }

                        Row(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the country codes RU, KZ and BY get a flag string; any other
                            // code or no selected mask shows an empty 32dp box.
                            val flag = when (screenState.maskSelected?.countryCode) {
                                "RU" -> "\ud83c\uddf7\ud83c\uddfa"
                                "KZ" -> "\ud83c\uddf0\ud83c\uddff"
                                "BY" -> "\ud83c\udde7\ud83c\uddfe"
                                else -> ""
                            }
                            Text(
                                text = flag,
                                modifier = Modifier
                                    .width(32.dp)
                                    .height(32.dp)
                                    .clickable {
                                        // Tapping the flag opens the mask dialog only when the
                                        // profile country is not 643, the same condition under
                                        // which the dialog was configured above.
                                        if (screenState.selectedCountryInProfile != 643) {
                                            dialog?.show()
                                        }
                                    },
                                color = BaseChGTheme.colorScheme.base1000,
                                style = themedTextStyle(FlagTextStyle)
                            )

                            // The drop-down arrow is shown under the same condition, so it appears
                            // only when the flag is tappable.
                            if (screenState.selectedCountryInProfile != 643) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_down),
                                    contentDescription = "",
                                    modifier = Modifier.padding(start = 4.dp),
                                    tint = BaseChGTheme.colorScheme.base500
                                )
                            }

                            Column {
                                // With no mask selected, the transformation gets empty hint and
                                // code and a false Russia flag. Digits then show with no
                                // separators, and an empty field shows a "+" and a space.
                                val selectedMask = screenState.maskSelected
                                // Phone field: the state keeps raw digits, and the visual
                                // transformation lays them into the mask's hint. Losing focus asks
                                // the view model to validate the phone again.
                                ChGTextField(
                                    value = screenState.phone,
                                    onValueChange = { onPhoneChanged(it) },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp)
                                        .onFocusChanged { if (!it.isFocused) phoneFocusLost() },
                                    label = { Text(stringResource(R.string.contacts_phone_label)) },
                                    placeholder = { Text(screenState.maskSelected?.hint ?: "") },
                                    isError = screenState.isPhoneError,
                                    visualTransformation = PhoneVisualTransformation(
                                        selectedMask?.hint ?: "",
                                        selectedMask?.code ?: "",
                                        selectedMask?.countryName == "Россия"
                                    ),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                    singleLine = true,
                                    colors = createFieldColors()
                                )

                                if (screenState.isPhoneError) {
                                    Text(
                                        text = getPhoneErrorText(screenState.phoneValidationResult),
                                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                        color = BaseChGTheme.colorScheme.red500,
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }

                        ChGTextField(
                            value = screenState.email,
                            onValueChange = { onEmailChanged(it) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .onFocusChanged { if (!it.isFocused) emailFocusLost() },
                            label = { Text(stringResource(R.string.contacts_email_label)) },
                            placeholder = { Text(stringResource(R.string.contacts_email_placeholder)) },
                            isError = screenState.isEmailError,
                            singleLine = true,
                            colors = createFieldColors()
                        )

                        if (screenState.isEmailError) {
                            Text(
                                text = getEmailErrorText(screenState.emailValidationResult),
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                                color = BaseChGTheme.colorScheme.red500,
                                fontSize = 12.sp
                            )
                        }
                    }

                    // Bottom bar with a top divider and the continue button; its background keeps
                    // form content from showing through it.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(BaseChGTheme.colorScheme.bgElevatedBase)
                            .fillMaxWidth()
                    ) {
                        Divider(color = BaseChGTheme.colorScheme.base200, thickness = 1.dp)

                        // The view model decides when continuing is allowed through
                        // isButtonSaveEnabled; a click sends the contacts for saving.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            onClick = { contactsContinueOrdering() },
                            enabled = screenState.isButtonSaveEnabled,
                            textRes = R.string.contacts_continue_order
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun createFieldColors(): TextFieldColors {
        // Shared colour set for all three fields, so the name, phone and email fields look alike,
        // including in the error state.
        return TextFieldDefaults.textFieldColors(
            textColor = BaseChGTheme.colorScheme.base1000,
            backgroundColor = BaseChGTheme.colorScheme.bgElevatedBase,
            cursorColor = BaseChGTheme.colorScheme.brandBlue500,
            focusedIndicatorColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedIndicatorColor = BaseChGTheme.colorScheme.base300,
            errorIndicatorColor = BaseChGTheme.colorScheme.red500,
            focusedLabelColor = BaseChGTheme.colorScheme.brandBlue500,
            unfocusedLabelColor = BaseChGTheme.colorScheme.base400,
            errorLabelColor = BaseChGTheme.colorScheme.red500,
            placeholderColor = BaseChGTheme.colorScheme.base400
        )
    }

    @Composable
    override fun renderContent() {
        // imePadding lifts the whole scaffold above the on-screen keyboard so the bottom button
        // stays reachable. Back and close both pop to createOrderFragment without removing it.
        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = {
                TitleAppBar(
                    title = stringResource(R.string.contacts_title),
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                    onBack = { findNavController().popBackStack(R.id.createOrderFragment, false) },
                    onClose = { findNavController().popBackStack(R.id.createOrderFragment, false) }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent
        ) { paddings ->
            val screenState by viewModel.state.collectAsState()
            // Each callback forwards to exactly one view model method. The state flow is collected
            // here and passed down, so renderScreen recomposes on each new state.
            renderScreen(
                screenState = screenState,
                onPhoneChanged = { viewModel.onPhoneInput(it) },
                onFioChanged = { viewModel.onFioInput(it) },
                onEmailChanged = { viewModel.onEmailInput(it) },
                setSelectedPhoneMask = { viewModel.selectPhoneMask(it) },
                contactsContinueOrdering = { viewModel.submitContacts() },
                fioFocusLost = { viewModel.refreshFioState() },
                phoneFocusLost = { viewModel.revalidatePhone() },
                emailFocusLost = { viewModel.refreshEmailState() },
                onRetryInitData = { viewModel.loadContacts() }
            )
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Each save-success event leads back to the order screen through onViewModelNavAction.
        observe(viewModel.saveSuccessEvents) { onViewModelNavAction(it) }
    }

    private fun createDialog(): PhoneMaskDialog? {
        // Uses the constructor reference as the let block, so a dialog is built only when a
        // context exists.
        return context?.let (::PhoneMaskDialog)
    }

    private fun onViewModelNavAction(action: Unit) {
        // Only with a pending order is the analytics manager's current URL tracked, with an empty
        // string if it has none; the back-stack pop follows in both cases.
        if ((activity as MainActivity).hasPendingOrder()) {
            appAnalyticsManager.trackUrl(appAnalyticsManager.currentUrl.orEmpty())
        }
        findNavController().popBackStack(R.id.createOrderFragment, false)
    }

    private fun onPhoneMaskSelected(
        setSelectedPhoneMask: (PhoneMask?) -> Unit,
        onPhoneChanged: (TextFieldValue) -> Unit,
        mask: PhoneMask
    ) {
        // The mask is stored first, then the phone text is reset. A mask whose countryName matches
        // the Russian name starts with the digit "9", and any other mask starts empty.
        setSelectedPhoneMask(mask)
        if (mask.countryName == "Россия") {
            onPhoneChanged(TextFieldValue("9"))
        } else {
            onPhoneChanged(TextFieldValue(""))
        }
    }

    private fun getFioErrorText(
        surnameNameData: NameStatus?,
        isPostDelivery: Boolean
    ) = when (surnameNameData) {
        // Empty and too-short names get different messages for post delivery and other delivery.
        // The regex failure has one message for both, and any other status or null maps to an
        // empty string.
        NameStatus.EMPTY_NAME -> if (isPostDelivery) getResources().getString(R.string.error_name) else getResources().getString(
            R.string.error_name_2
        )

        NameStatus.NAME_TOO_SHORT -> if (isPostDelivery) getResources().getString(R.string.error_name_2_3) else getResources().getString(
            R.string.error_name_2_2
        )

        NameStatus.REGEX_ERROR -> getResources().getString(R.string.error_name_2_4)

        else -> ""
    }

    /**
     * Only the empty and malformed statuses have messages; anything else, including null, gives an
     * empty string.
     */
    private fun getPhoneErrorText(phoneData: PhoneStatus?) = when (phoneData) {
        PhoneStatus.EMPTY_PHONE -> getResources().getString(R.string.error_phone)
        PhoneStatus.MALFORMED_PHONE -> getResources().getString(R.string.error_phone_2)
        else -> ""
    }

    /**
     * Same scheme as for the phone: empty and malformed emails have messages, and every other
     * value gives an empty string.
     */
    private fun getEmailErrorText(emailData: EmailStatus?) = when (emailData) {
        EmailStatus.EMPTY_EMAIL -> getResources().getString(R.string.error_email)
        EmailStatus.MALFORMED_EMAIL -> getResources().getString(R.string.error_email_2)
        else -> ""
    }

    /**
     * Formats the entered digits with the phone mask: every '_' in the mask takes one digit,
     * all other mask characters are inserted as they are.
     */
    class PhoneVisualTransformation(
        val mask: String,
        val code: String,
        val isRussia: Boolean
    ) : VisualTransformation {

        /**
         * Indices of every non-slot mask character. For "(___) ___" that is [0, 4, 5].
         */
        private val separatorPositions = mask.indices.filter { mask[it] != '_' }

        /**
         * Walks the raw digits, and before each digit copies any run of separators from the
         * current mask position. Example with mask "(___) ___" and text "1234": "(" is copied,
         * then "1", "2", "3"; before "4" the ")" and the space are copied, giving "(123) 4".
         * Separators after the last digit are not added. Digits beyond the mask's length are
         * appended with no separators.
         */
        override fun filter(text: AnnotatedString): TransformedText {
            // An empty field shows "+", the code and a space, so code "7" gives "+7 ".
            var out = if (text.isEmpty()) "+$code " else ""
            var index = 0
            for (index2 in text.indices) {
                val char = text[index2]
                // The index counts mask positions, and it advances once per separator and once per
                // digit.
                while (index in separatorPositions) {
                    out += mask[index++]
                }
                out += char

                index++
            }
            // The Russia offset rule applies only when there is text; an empty field always uses
            // the plain prefix offset.
            return TransformedText(AnnotatedString(out), createOffsetMapping(isRussia && text.isNotEmpty()))
        }

        private fun createOffsetMapping(isRussia: Boolean): OffsetMapping {
            return object : OffsetMapping {
                /**
                 * A raw offset of n maps to one past the mask characters before the n-th slot. For
                 * mask "(___) ___", offset 1 keeps "(" and gives 2, and offset 4 keeps "(___) "
                 * and gives 7, the positions just after "1" and after "4" in "(123) 4".
                 */
                override fun originalToTransformed(offset: Int): Int {
                    val absOffset = abs(offset)
                    // Offset 0 lands at the end of the "+code " prefix, whose length is the code
                    // length plus 2, or one further when the Russia flag is set.
                    if (absOffset == 0) return if (isRussia) code.length + 3 else code.length + 2

                    var nbDigit = 0

                    // nbDigit counts slots as they are reached; once it equals the offset, no
                    // later character passes the filter. An offset above the slot count keeps the
                    // whole mask and gives the mask length plus 1.
                    return mask.filterIndexed { _, c ->
                        if (c == '_') nbDigit++
                        nbDigit < absOffset
                    }.length + 1
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Counts the slots in the first offset mask characters. In "(123) 4", offset 7
                    // covers "(___) _" and maps back to 4, and offset 2 maps back to 1.
                    return mask.take(abs(offset)).count { it == '_' }
                }
            }
        }
    }
}
