/*
 * Shows the profile edit screen in Compose. It collects the view model's state flow, waits on the
 * loadable user result, then lays out a notice block, six profile fields, an account deletion link
 * and a submit button. Each field reads its text, enabled flag, error flag and changed flag from
 * one EditProfileState snapshot. Every edit or restore tap goes back to the view model through a
 * small handler, so the fragment holds no field values of its own. The profile is first requested
 * in onCreate and again on refresh. Save outcomes come back as observed success and error events
 * and through the report callback, which leaves the screen.
 */
package ru.cynetro.chitaigorod.ui.editProfile

import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import buttons.PrimaryButton
import app.ui.components.DashedText as DashedUnderlineLabel
import app.ui.components.BrandColor as SnackbarColor
import app.ui.components.SnackbarHost
import app.ui.components.textField
import app.extensions.formatDateWithSeparator
import app.extensions.hideKeyboard
import java.util.Calendar
import java.util.Date
import app.dialogs.showLoadable as LoadableStateContent
import app.profile.EditProfileState
import app.profile.EditProfileFragmentArgs as ProfileEditArgs
import app.profile.ProfileEditViewModel
import profile.ProfileFieldStyles
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.NavTopBar
import app.typography.defaultTypography
import app.typography.textStyle14Line19Weight1
import app.typography.textStyle16Line20Weight3
import app.validation.EmailStatus
import app.validation.NameStatus
import app.widget.DateChooserDialog

class EditProfileV2Fragment : BaseComposableFragment() {

    /**
     * Scoped to this fragment by viewModels(). Every handler below writes to it, and renderScreen
     * reads its stateFlow.
     */
    val viewModel: ProfileEditViewModel by viewModels()
    /**
     * Resolved lazily on first access. FragmentArguments throws IllegalStateException when the
     * fragment's arguments bundle is null.
     */
    private val args: ProfileEditArgs by NavArgsLazy(ProfileEditArgs::class, FragmentArguments(this))

    @Composable
    override fun renderScreen() {
        // The State object, not its value, is passed down, so the content lambdas read state.value
        // themselves and recompose when the flow emits.
        val state = viewModel.stateFlow.collectAsState()
        renderContent(state)
    }

    @Composable
    fun renderContent(state: State<EditProfileState>) {
        // The body goes to LoadableStateContent with state.value.userResult. onSuccess builds the
        // form and onRefresh reloads the profile. onSendReport passes the map to MainActivity,
        // hides the keyboard, shows a long snackbar and pops this screen; the cast throws if the
        // host activity is not MainActivity. paddingValues from the Scaffold keeps that content
        // clear of the top bar.
        Scaffold(
            modifier = Modifier.navigationBarsPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.edit_profile_title),
                    onBackClick = { findNavController().navigateUp() },
                    elevation = 0.dp
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            LoadableStateContent(
                context = requireContext(),
                loadableResult = state.value.userResult,
                onSuccess = { modifier ->
                    Column(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                            .verticalScroll(rememberScrollState())
                            .imePadding()
                    ) {
                        // profileEditSign picks the notice: true shows the red warning banner,
                        // false shows the neutral support block. The same flag later picks the
                        // button label.
                        if (state.value.user.profileEditSign) {
                            renderWarningBanner()
                        } else {
                            renderSupportBlock()
                        }

                        // Fields appear in this order. Each render function adds its own 32.dp
                        // bottom spacer, so no spacing is needed between these calls.
                        renderSurname(state.value)
                        renderFirstName(state.value)
                        renderMiddleName(state.value)
                        renderEmail(state.value)
                        renderDateField(state.value)
                        renderPhone(state.value)

                        Text(
                            text = stringResource(R.string.account_delete),
                            modifier = Modifier.clickable {
                                // Opens the no-argument direction through navigateSafely. The link
                                // is shown whatever the value of profileEditSign.
                                navigateSafely(ProfileEditNavDirections.getNoArgsAction())
                            },
                            color = BaseChGTheme.colorScheme.brandBlue500,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )

                        Spacer(Modifier.height(32.dp))

                        // Only the label depends on profileEditSign. The click action below is the
                        // same submit call in both cases.
                        val buttonText = stringResource(
                            if (state.value.user.profileEditSign) R.string.save else R.string.cancel
                        )
                        // The button is enabled only by isValid from the state; the per-field
                        // error flags are not read here.
                        val isButtonEnabled = state.value.isValid
                        // A null updateResult means no save request exists yet, so the button is not
                        // shown as loading.
                        val isSaving = state.value.updateResult?.isLoading() ?: false

                        PrimaryButton(
                            onClick = { viewModel.submit() },
                            enabled = isButtonEnabled,
                            text = buttonText,
                            isLoading = isSaving
                        )

                        Spacer(Modifier.height(16.dp))
                    }

                    observe(viewModel.getUpdateSuccess) {
                        // The success event shows a green snackbar, and error messages go to
                        // showErrorSnackbar unchanged. Both observe calls sit inside the onSuccess
                        // lambda, so they are reached only when that lambda is composed.
                        showSnackbar(SnackbarColor.GREEN, getString(R.string.edit_profile_request_sent))
                    }
                    observe(viewModel.getErrorMessage) { message -> showErrorSnackbar(message) }
                },
                onRefresh = { viewModel.loadProfile() },
                onSendReport = { map ->
                    (activity as MainActivity).applyTrackingParams(map)
                    hideKeyboard()
                    showSnackbar(
                        SnackbarColor.BRAND_BLUE,
                        getString(R.string.edit_profile_saved),
                        SnackbarDuration.Long
                    )
                    findNavController().popBackStack()
                },
                modifier = Modifier.padding(paddingValues)
            )
        }
    }

    @Composable
    fun renderWarningBanner() {
        // Red-tinted card with a title, an explanation and the illustration on a base-coloured
        // strip. It is used when profileEditSign is true.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(BaseChGTheme.colorScheme.red100)
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.data_attention),
                color = BaseChGTheme.colorScheme.red500,
                style = defaultTypography.textStyle16Line20Weight3()
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.data_change),
                style = defaultTypography.textStyle14Line19Weight1()
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.img_edit_profile),
                    contentDescription = ""
                )
            }
        }
        // The spacer sits outside the Column, so the 20.dp gap falls below the rounded background
        // rather than inside it.
        Spacer(Modifier.height(20.dp))
    }

    @Composable
    fun renderSupportBlock() {
        // Neutral base100 card with the same illustration stretched to full width and centred,
        // followed by two texts. It is used when profileEditSign is false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(BaseChGTheme.colorScheme.base100)
                .padding(16.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.img_edit_profile),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.data_valid),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle16Line20Weight3()
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.data_support),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle14Line19Weight1()
            )
        }
        Spacer(Modifier.height(20.dp))
    }

    @Composable
    fun renderSurname(
        state: EditProfileState
    ) {
        // Typing goes to onSurnameChanged and the shown text always comes from state.surname. The
        // field is disabled when isSurnameActive is false, and it is drawn in error colours while
        // hasSurnameError is true.
        textField(
            value = state.surname,
            onValueChange = ::onSurnameChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isSurnameActive,
            label = ProfileFieldStyles.surnameLabel(),
            placeholder = ProfileFieldStyles.surnamePlaceholder(),
            isError = state.hasSurnameError,
            singleLine = true,
            colors = fieldColors()
        )

        // Ошибка ввода
        if (state.hasSurnameError) {
            // Maps the validation status to a message. Any status without a branch gives empty
            // text, even though the error line is still laid out because hasSurnameError is true.
            Text(
                text = when (state.surnameValidation) {
                    NameStatus.EMPTY_NAME -> stringResource(R.string.error_empty_surname)
                    NameStatus.NAME_TOO_SHORT -> stringResource(R.string.error_name_too_short)
                    NameStatus.NAME_TOO_LONG -> stringResource(R.string.error_name_too_long)
                    NameStatus.REGEX_ERROR -> stringResource(R.string.error_name_invalid)
                    else -> ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }

        // Восстановление (если поле изменено)
        if (state.isSurnameChanged) {
            // Shown only while isSurnameChanged is true. Tapping the dashed userSurname text sends
            // that value back through updateSurname. For example, with a stored value "abc" and
            // typed text "abd", one tap puts "abc" back into the field.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.edit_profile_your_data) + " ",
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 12.sp
                )
                DashedUnderlineLabel(
                    text = state.userSurname,
                    fontSize = 12.sp,
                    onClick = { onSurnameActionClick(state) }
                )
            }
        }

        Spacer(Modifier.height(32.dp))
    }

    @Composable
    fun renderFirstName(
        state: EditProfileState
    ) {
        // Same layout as the surname block: input, optional error line, optional restore row, then
        // a 32.dp gap. Edits go to updateName.
        textField(
            value = state.name,
            onValueChange = ::onFirstNameChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isNameActive,
            label = ProfileFieldStyles.firstNameLabel(),
            placeholder = ProfileFieldStyles.firstNamePlaceholder(),
            isError = state.hasNameError,
            singleLine = true,
            colors = fieldColors()
        )

        // Ошибка ввода
        if (state.hasNameError) {
            Text(
                text = when (state.nameValidation) {
                    // The empty case uses its own first-name message. The length and pattern
                    // messages are shared with the surname.
                    NameStatus.EMPTY_NAME -> stringResource(R.string.error_empty_name)
                    NameStatus.NAME_TOO_SHORT -> stringResource(R.string.error_name_too_short)
                    NameStatus.NAME_TOO_LONG -> stringResource(R.string.error_name_too_long)
                    NameStatus.REGEX_ERROR -> stringResource(R.string.error_name_invalid)
                    else -> ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }

        // Восстановление (если поле изменено)
        if (state.isNameChanged) {
            // The restore row copies userName back into the edited name through
            // onFirstNameActionClick.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.edit_profile_your_data) + " ",
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 12.sp
                )
                DashedUnderlineLabel(
                    text = state.userName,
                    fontSize = 12.sp,
                    onClick = { onFirstNameActionClick(state) }
                )
            }
        }

        Spacer(Modifier.height(32.dp))
    }

    @Composable
    fun renderMiddleName(
        state: EditProfileState
    ) {
        // Same layout again for the middle name. Edits go to updateSecondName.
        textField(
            value = state.secondName,
            onValueChange = ::onMiddleNameChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isSecondNameActive,
            label = ProfileFieldStyles.middleNameLabel(),
            placeholder = ProfileFieldStyles.middleNamePlaceholder(),
            isError = state.hasSecondNameError,
            singleLine = true,
            colors = fieldColors()
        )

        // Ошибка ввода
        if (state.hasSecondNameError) {
            // There is no EMPTY_NAME branch here, so that status falls into else and shows blank
            // text while the error line is still present.
            Text(
                text = when (state.secondNameValidation) {
                    NameStatus.NAME_TOO_SHORT -> stringResource(R.string.error_name_too_short)
                    NameStatus.NAME_TOO_LONG -> stringResource(R.string.error_name_too_long)
                    NameStatus.REGEX_ERROR -> stringResource(R.string.error_name_invalid)
                    else -> ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }

        // Восстановление (если поле изменено)
        if (state.isSecondNameChanged) {
            // The restore row writes userSecondName back through updateSecondName.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.edit_profile_your_data) + " ",
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 12.sp
                )
                DashedUnderlineLabel(
                    text = state.userSecondName,
                    fontSize = 12.sp,
                    onClick = { onMiddleNameActionClick(state) }
                )
            }
        }

        Spacer(Modifier.height(32.dp))
    }

    @Composable
    fun renderPhone(
        state: EditProfileState
    ) {
        // onValueChange ignores every keystroke, so the field only ever shows state.phone. It
        // passes no isError, so it never takes error colours.
        textField(
            value = state.phone,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isPhoneActive,
            label = ProfileFieldStyles.phoneLabel(),
            placeholder = ProfileFieldStyles.phonePlaceholder(),
            singleLine = true,
            colors = fieldColors()
        )

        // Below the phone comes the support link text; there is no restore row for the phone.
        Spacer(Modifier.height(8.dp))

        // Ссылка на службу поддержки
        val textLinkColor = BaseChGTheme.colorScheme.brandBlue500
        // ClickableText reports only a character offset. The same color value is passed to both
        // the builder and the click handler, so both build identical text and the offsets line up.
        ClickableText(
            text = buildSupportLinkText(textLinkColor),
            style = TextStyle.Default.copy(
                color = BaseChGTheme.colorScheme.base500,
                fontSize = 13.sp
            ),
            onClick = { offset -> onSupportLinkClicked(textLinkColor, offset) }
        )

        Spacer(Modifier.height(32.dp))
    }

    @Composable
    fun renderEmail(
        state: EditProfileState
    ) {
        // Edits go to updateEmail, and error colours follow hasEmailError.
        textField(
            value = state.email,
            onValueChange = ::onEmailChanged,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isEmailActive,
            label = ProfileFieldStyles.emailLabel(),
            placeholder = ProfileFieldStyles.emailPlaceholder(),
            isError = state.hasEmailError,
            singleLine = true,
            colors = fieldColors()
        )

        // Ошибка ввода
        if (state.hasEmailError) {
            Text(
                text = when (state.emailValidation) {
                    // Only the empty and malformed statuses have messages; any other status shows
                    // blank text under the field.
                    EmailStatus.EMPTY_EMAIL -> stringResource(R.string.error_empty_email)
                    EmailStatus.MALFORMED_EMAIL -> stringResource(R.string.error_malformed_email)
                    else -> ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }

        // Восстановление (если поле изменено)
        if (state.isEmailChanged) {
            // The restore row writes userEmail back through updateEmail.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.edit_profile_your_data) + " ",
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 12.sp
                )
                DashedUnderlineLabel(
                    text = state.userEmail,
                    fontSize = 12.sp,
                    onClick = { onEmailActionClick(state) }
                )
            }
        }

        Spacer(Modifier.height(32.dp))
    }

    @Composable
    fun renderDateField(
        state: EditProfileState
    ) {
        // requireContext throws if the fragment is not attached; this runs during composition.
        val context = requireContext()

        // The picker is fully configured before any tap. A chosen date goes to
        // onBirthDateSelected, which stores it as text through updateBirthday.
        val datePickerDialog = DateChooserDialog(
            context = context,
            onDateChosenListener = ::onBirthDateSelected
        ).apply {
            // Calendar months are zero-based, so set(1910, 0, 1) means 1 January 1910. The time of
            // day stays at the current time taken by getInstance.
            val calendar = Calendar.getInstance().apply {
                set(1910, 0, 1)
            }
            datePicker.minDate = calendar.timeInMillis
            // The upper bound is the current moment, so a future birth date cannot be picked.
            datePicker.maxDate = Date().time
            // The window feature is requested here, before the dialog is ever shown, because
            // window features have to be requested before the dialog's content is set up.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        val fieldValue = state.birthDate

        // The displayed text strips dots before the digits test. "01.02.1990" becomes "01021990",
        // which is digits only, so it goes through formatBirthdayForDisplay. Text that contains
        // letters or spaces is shown exactly as stored. TextUtils.isDigitsOnly also returns true
        // for an empty string, so an empty birth date is passed to the formatter too.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Основное поле
            textField(
                value = if (TextUtils.isDigitsOnly(fieldValue.replace(".", ""))) {
                    viewModel.formatBirthdayForDisplay(fieldValue)
                } else fieldValue,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isBirthDateActive,
                label = ProfileFieldStyles.birthDateLabel(),
                placeholder = ProfileFieldStyles.birthDatePlaceholder(),
                trailingIcon = ProfileFieldStyles.birthDateTrailing(),
                isError = state.hasBirthDateError,
                singleLine = true,
                colors = fieldColors()
            )

            // Перехватчик клика для открытия DatePicker
            if (state.isBirthDateActive) {
                // The field ignores input. This transparent overlay covers the whole field,
                // catches taps and opens the picker. It exists only while isBirthDateActive is
                // true, so an inactive date cannot be changed.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .alpha(0f)
                        .clickable { datePickerDialog.showPicker() }
                )
            }
        }

        // Ошибка ввода
        if (state.hasBirthDateError) {
            // One generic message is shown whatever the cause of the birth date error.
            Text(
                text = stringResource(R.string.incorrect_value),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                color = BaseChGTheme.colorScheme.red500,
                fontSize = 12.sp
            )
        }

        // Восстановление
        if (state.isBirthDateChanged) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the date is active, the stored date is a tappable dashed label that
                // restores it. When inactive, the same text is plain and offers no restore action.
                if (state.isBirthDateActive) {
                    Text(
                        text = stringResource(R.string.edit_profile_your_data) + " ",
                        color = BaseChGTheme.colorScheme.base500,
                        fontSize = 12.sp
                    )
                    DashedUnderlineLabel(
                        text = viewModel.formatBirthdayForDisplay(state.userBirthDate),
                        fontSize = 12.sp,
                        onClick = { onBirthDateActionClick(state) }
                    )
                } else {
                    Text(
                        text = stringResource(R.string.edit_profile_your_data) + " " +
                            viewModel.formatBirthdayForDisplay(state.userBirthDate),
                        color = BaseChGTheme.colorScheme.base500,
                        fontSize = 12.sp
                    )
                }
            }
        }

        Spacer(Modifier.height(32.dp))
    }

    /**
     * One colour set is shared by all six fields. Disabled text, labels and placeholders use
     * base400. In the error state the indicator and label turn red500, while the trailing and
     * leading icons stay brand blue.
     */
    @Composable
    private fun fieldColors(): TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = BaseChGTheme.colorScheme.base1000,
        disabledTextColor = BaseChGTheme.colorScheme.base400,
        unfocusedLabelColor = BaseChGTheme.colorScheme.base400,
        focusedLabelColor = BaseChGTheme.colorScheme.base400,
        placeholderColor = BaseChGTheme.colorScheme.base400,
        disabledPlaceholderColor = BaseChGTheme.colorScheme.base400,
        trailingIconColor = BaseChGTheme.colorScheme.brandBlue500,
        disabledTrailingIconColor = BaseChGTheme.colorScheme.brandBlue500,
        cursorColor = BaseChGTheme.colorScheme.brandBlue500,
        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        focusedIndicatorColor = BaseChGTheme.colorScheme.base300,
        unfocusedIndicatorColor = BaseChGTheme.colorScheme.base300,
        errorIndicatorColor = BaseChGTheme.colorScheme.red500,
        errorLabelColor = BaseChGTheme.colorScheme.red500,
        errorTrailingIconColor = BaseChGTheme.colorScheme.brandBlue500,
        errorLeadingIconColor = BaseChGTheme.colorScheme.brandBlue500,
    )

    /**
     * Builds data_link_start, a space, then data_link in the link colour. The "supportService"
     * annotation is pushed inside withStyle, and that block's closing pop ends it too, so it
     * covers only the data_link characters. For example, if the start text has 10 characters,
     * offsets 0 to 10 carry no annotation and offset 11 begins the link.
     */
    private fun buildSupportLinkText(textLinkColor: Color): AnnotatedString {
        val ctx = requireContext()
        return buildAnnotatedString {
            append(ctx.getString(R.string.data_link_start))
            append(' ')

            withStyle(SpanStyle(color = textLinkColor)) {
                pushStringAnnotation(tag = "supportService", annotation = "supportService")
                append(ctx.getString(R.string.data_link))
            }
        }
    }

    // ── Обработчики действий ──

    private fun onBirthDateSelected(date: Date) {
        // The picked Date is turned into text with this pattern and a space separator, and the
        // result is stored without further change. If that text contains letters, renderDateField
        // shows it as stored instead of reformatting it.
        val formattedDate = date.formatDateWithSeparator(
            format = "dd MMMM yyyy",
            separator = ' '
        )
        viewModel.updateBirthday(formattedDate)
    }

    private fun onBirthDateActionClick(state: EditProfileState) {
        // Restores the stored birth date. If that value is digits with dots, renderDateField
        // passes it through formatBirthdayForDisplay when showing it.
        viewModel.updateBirthday(state.userBirthDate)
    }

    private fun onFirstNameChanged(value: String) {
        // Each edit handler forwards the raw text to its view model setter. Validation and the
        // changed flags then come back in the next state.
        viewModel.updateName(value)
    }

    private fun onFirstNameActionClick(state: EditProfileState) {
        // Each restore handler writes the matching stored user value back through the same setter
        // that typing uses.
        viewModel.updateName(state.userName)
    }

    private fun onEmailChanged(value: String) {
        viewModel.updateEmail(value)
    }

    private fun onEmailActionClick(state: EditProfileState) {
        viewModel.updateEmail(state.userEmail)
    }

    private fun onSupportLinkClicked(textLinkColor: Color, offset: Int) {
        // Rebuilds the same annotated text because the click callback gives only an offset.
        // getStringAnnotations(offset, offset) returns the annotations covering that character; a
        // tap on the start text finds none and does nothing.
        val annotatedText = buildSupportLinkText(textLinkColor)
        val annotation = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
        if (annotation?.tag == "supportService") {
            // Only a tap inside the annotated link opens the direction built with arguments,
            // through navigateSafely.
            navigateSafely(
                ProfileEditNavDirections.toActionWithArgs()
            )
        }
    }

    private fun onMiddleNameChanged(value: String) {
        viewModel.updateSecondName(value)
    }

    private fun onMiddleNameActionClick(state: EditProfileState) {
        viewModel.updateSecondName(state.userSecondName)
    }

    private fun onSurnameChanged(value: String) {
        viewModel.updateSurname(value)
    }

    private fun onSurnameActionClick(state: EditProfileState) {
        viewModel.updateSurname(state.userSurname)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the profile each time the fragment is created, before the first
        // composition. The onRefresh callback calls the same method.
        viewModel.loadProfile()
    }
}
