/*
 * Edits the signed-in user's profile through a form with name, surname, middle name, birthday,
 * email and a phone field. The form is filled from the view model's user state and sent back
 * through the same view model. The name and email fields are validated by the view model as the
 * user types and when they lose focus, and each of those events also calls submitPartialProfile.
 * That method converts the birthday text and asks the view model to validate the whole form, and
 * the resulting flag enables the save button. Per-field results come back as status LiveData that
 * set or clear the matching TextInputLayout error, and a successful save shows a snackbar.
 */
package ru.cynetro.chitaigorod.ui.editProfile

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.ColorResolver
import app.extensions.TextInputLayoutUtils
import app.extensions.formatDateWithSeparator
import app.extensions.getTextString
import app.extensions.hideKeyboard
import app.extensions.setOnClick
import app.extensions.NavigationAction
import app.extensions.setupToolbar
import app.extensions.showSnackbar
import app.extensions.toParsedError
import androidx.activity.addCallback
import app.inject.AppNavDirections
import app.profile.EditProfileFragmentArgs
import app.profile.ProfileFormViewModel
import com.jakewharton.rxbinding3.view.focusChanges
import app.state.LoadResult
import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import app.widget.DateChooserDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.databinding.FragmentEditProfileBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator

/**
 * initViews wires the listeners and onViewCreatedExtra subscribes to the view model; the profile
 * load itself is started from onCreate and again, depending on the activity's pending tab, from
 * onViewCreated.
 */
class EditProfileFragment : BaseFragment(R.layout.checkout_form) {
    private val binding by viewBinding(FragmentEditProfileBinding::bind)
    /**
     * Scoped to the store and factory built from this fragment; it owns loading, per-field
     * validation, whole-form validation and saving.
     */
    private val viewModel: ProfileFormViewModel by createViewModelLazy(
        ProfileFormViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )
    /**
     * Navigation arguments; only isFromDeeplink is read, in onBackPressed.
     */
    private val authViewModel: EditProfileFragmentArgs by navArgs()

    /**
     * Built on the first showPicker call, from a birthday click or the email Done action, so
     * requireContext is only reached once the view is in use. The callback writes the date in the
     * same dd MMMM yyyy form that submitPartialProfile and submitProfile parse back, clears any
     * birthday error, re-validates the form and hands focus to the email field.
     */
    private val datePickerDialog by lazy {
        DateChooserDialog(requireContext(), onDateChosenListener = { date ->
            val stringDate = date.formatDateWithSeparator("dd MMMM yyyy", ' ')
            binding.textInputLayoutProfileBirthday?.let { TextInputLayoutUtils.clearError(it) }
            binding.editProfileBirthday?.setText(stringDate)
            submitPartialProfile()
            binding.editProfileEmail.requestFocus()
        }).apply {
            // The earliest selectable day is 1 January 1910; only year, month and day are set, so
            // the time of day stays at the moment of creation.
            val calendar =
                Calendar.getInstance().apply { set(1910, Calendar.JANUARY, 1) }
            datePicker.minDate = calendar.timeInMillis

            // The latest selectable moment is now, so a future birthday cannot be picked.
            datePicker.maxDate = Date().time

            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun initViews() {
        // Clicks open the picker only while the field is enabled; onViewCreatedExtra disables it
        // when a birth date has been loaded.
        binding.editProfileBirthday?.setOnClick {
            if (binding.editProfileBirthday.isEnabled) datePickerDialog.showPicker()
        }

        // Tied to the view lifecycle, so the callback goes away with the view and is added again
        // on the next initViews; system back and the toolbar arrow both end in onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        binding.includedLayout.toolbar.setupToolbar(NavigationAction.BACK, title = getString(R.string.title_profile_edit)) {
            onBackPressed()
        }

        // Done on the email keyboard hides the keyboard and, if the birthday is still editable,
        // moves on to the picker. Returning true consumes the action, while any other action
        // returns false and keeps the default handling.
        binding.editProfileEmail.setOnEditorActionListener { _, i, _ ->
            return@setOnEditorActionListener when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard()
                    if (binding.editProfileBirthday.isEnabled) {
                        // Dropping focus lets the email focus-loss observer below validate the
                        // address before the picker opens.
                        binding.editProfileEmail.clearFocus()
                        datePickerDialog.showPicker()
                    }
                    true
                }
                else -> false
            }
        }

        // RxBinding's focusChanges emits the current focus state on subscribe and then each
        // change, so an unfocused field is checked once at setup; only false, meaning focus lost,
        // is acted on.
        val emailFocusChanges = binding.editProfileEmail.focusChanges()

        addDisposable(
            emailFocusChanges.subscribe { state ->
                if (!state) {
                    viewModel.validateEmail(binding.editProfileEmail.getTextString())
                    submitPartialProfile()
                }
            }
        )

        // Runs on every edit, including the setText calls made when the user state loads. The
        // error is cleared first so stale text disappears at once; the email status observer sets
        // it again if validation still fails.
        binding.editProfileEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                clearEmailError()
                viewModel.validateEmail(binding.editProfileEmail.getTextString())
                submitPartialProfile()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Same focus-loss pattern as email, applied to the first name through validateName.
        val nameFocusChanges = binding.editProfileName.focusChanges()

        addDisposable(
            nameFocusChanges.subscribe { state ->
                if (!state) {
                    viewModel.validateName(binding.editProfileName.getTextString())
                    submitPartialProfile()
                }
            }
        )

        // Unlike the email watcher, the name watchers leave clearing the error to the status
        // observers.
        binding.editProfileName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateName(binding.editProfileName.getTextString())
                submitPartialProfile()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Surname follows the same focus-loss pattern through validateSurname.
        val surnameFocusChanges = binding.editProfileSurname.focusChanges()
        addDisposable(
            surnameFocusChanges.subscribe { state ->
                if (!state) {
                    viewModel.validateSurname(binding.editProfileSurname.getTextString())
                    submitPartialProfile()
                }
            }
        )

        binding.editProfileSurname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateSurname(binding.editProfileSurname.getTextString())
                submitPartialProfile()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Middle name goes through validateSecondName; its EMPTY status is treated as valid
        // further down, so this field may stay blank.
        val middleNameFocusChanges = binding.editProfileMiddleName.focusChanges()

        addDisposable(
            middleNameFocusChanges.subscribe { state ->
                if (!state) {
                    viewModel.validateSecondName(binding.editProfileMiddleName.getTextString())
                    submitPartialProfile()
                }
            }
        )

        binding.editProfileMiddleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.validateSecondName(binding.editProfileMiddleName.getTextString())
                submitPartialProfile()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Enabled only while getFormValid last reported true, which is fed by the validateForm
        // calls in submitPartialProfile.
        binding.buttonProfileContinue.setOnClick {
            submitProfile()
        }

        binding.howToDeleteProfileTV.setOnClick {
            navigateToPath(ProfileEditDirections.getNoArgsAction())
        }

        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan in
        // this text.
        binding.firstLabel.text = createPolicyText()
        binding.firstLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Joins the plain label, one space and the deep label; only the deep label carries the
     * ClickableSpan, which navigates through ProfileEditDirections.toActionWithArgs.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
     */
    private fun createPolicyText(): Spannable {
        val spannable = SpannableStringBuilder().apply {
            append(getString(R.string.form_policy_label))
            append(" ")
            append(resources.getString(R.string.form_policy_label_deep),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        navigateToPath(
                            ProfileEditDirections.toActionWithArgs("")
                        )
                    }
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Reads the birthday in display form with dd MMMM yyyy under the default locale and re-formats
     * it with the dd.MM.yyyy pattern. For example, 05 March 1990 under an English locale becomes
     * 05.03.1990. The values go to submitChanges in the order name, surname, middle name, date,
     * email, phone field. Unlike submitPartialProfile there is no fallback for empty text, so the
     * birthday text has to parse.
     */
    private fun submitProfile() {
        val formatterIn = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val date = DateTime(formatterIn.parse(binding.editProfileBirthday.text.toString())!!).getDateFormattedString("dd.MM.yyyy")
        viewModel.submitChanges(
            binding.editProfileName.text.toString(),
            binding.editProfileSurname.text.toString(),
            binding.editProfileMiddleName.text.toString(),
            date,
            binding.editProfileEmail.text.toString(),
            binding.fifthInput.text.toString()
        )
    }

    /**
     * Refreshes the form-valid flag after each field event. It returns early unless
     * validateDateOfBirth accepts the birthday text against the pattern of two digits, a space,
     * letters, a space and four digits, so text the validator rejects is never handed to the
     * parser.
     */
    private fun submitPartialProfile() {
        var date = binding.editProfileBirthday.text.toString()
        if (FormValidator().validateDateOfBirth(date, "\\d{2} [А-Яа-яa-zA-Z]* \\d{4}") != DateOfBirthStatus.OK) return

        val formatterIn = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // Empty text only gets here if the validator reports it as OK; today's date then stands
        // in, so the parse below has input.
        if (date.isEmpty()) {
            date = DateTime(Date()).getDateFormattedString("dd MMMM yyyy")
        }
        // Same display-to-numeric conversion as in submitProfile, for example 12 June 2001 becomes
        // 12.06.2001; validateForm receives no phone value.
        date = DateTime(formatterIn.parse(date)!!).getDateFormattedString("dd.MM.yyyy")

        viewModel.validateForm(
            binding.editProfileName.text.toString(),
            binding.editProfileSurname.text.toString(),
            binding.editProfileMiddleName.text.toString(),
            date,
            binding.editProfileEmail.text.toString()
        )
    }

    override fun onViewCreatedExtra() {
        super.onViewCreatedExtra()
        // A Loading emission shows the flipper's loading state. A Failure emission shows a
        // snackbar with the parsed error and returns to the data state. A Success emission fills
        // the form. The checks below are arranged so exactly one of these three branches runs per
        // emission.
        observeLiveData(viewModel.getUserState()) { data ->
            val isLoading = data is LoadResult.Loading
            if (!isLoading && data !is LoadResult.Failure) {
                when (data) {
                    is LoadResult.Success -> {
                        // Surname, name, middle name and email are set before the birthday, so the
                        // watchers fired by these setText calls run submitPartialProfile with the
                        // birthday text that was in place before this emission.
                        data.data.let { user ->
                            binding.editProfileSurname?.setText(user.surname)
                            binding.editProfileName?.setText(user.firstName)
                            binding.editProfileMiddleName?.setText(user.secondName)
                            binding.editProfileEmail?.setText(user.email)
                            // The birthday arrives as dd.MM.yyyy. A value that parses is shown in
                            // display form and locked. If it fails to parse, today's date is shown
                            // and the enabled state is left as it was. With no birthday on record,
                            // today's date is shown and the field stays editable.
                            if (user.birthDate != null) {
                                try {
                                    val formatterIn = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                    val date = DateTime(formatterIn.parse(user.birthDate)!!).getDateFormattedString("dd MMMM yyyy")
                                    binding.editProfileBirthday?.setText(date)
                                    binding.editProfileBirthday.isEnabled = false
                                } catch (e: ParseException) {
                                    val date = DateTime(Date()).getDateFormattedString("dd MMMM yyyy")
                                    binding.editProfileBirthday?.setText(date)
                                }
                            } else {
                                val date = DateTime(Date()).getDateFormattedString("dd MMMM yyyy")
                                binding.editProfileBirthday?.setText(date)
                                binding.editProfileBirthday.isEnabled = true
                            }
                            // A non-zero cardState (null counts as 0) together with a recorded
                            // birthday keeps the field locked, attaches only the no-op watcher and
                            // applies the locked colour. Otherwise birthday edits re-run
                            // submitPartialProfile. The watcher is attached after the setText
                            // above, so that text does not trigger it.
                            if ((user.cardState ?: 0) != 0 && user.birthDate != null) {
                                binding.editProfileBirthday.isEnabled = false
                                binding.editProfileBirthday.addTextChangedListener(BirthdayTextWatcher())
                                binding.editProfileBirthday.setTextColor(ColorResolver.resolve(resources, R.color.colorMercuryApprox))
                            } else {
                                binding.editProfileBirthday.addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                        submitPartialProfile()
                                    }

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                    }

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                    }
                                })
                                binding.editProfileBirthday.setTextColor(ColorResolver.resolve(resources, R.color.colorScorpion))
                            }
                            binding.fifthInput?.setText(user.phone)
                        }
                        // The button label depends only on cardState; the SMS attempts text is
                        // hidden in both cases.
                        if ((data.data.cardState ?: 0) != 0) {
                            binding.buttonProfileContinue.text = getString(R.string.save_button_edit_profile_activated)
                            binding.smsAttemptTV.visibility = View.GONE
                        } else {
                            binding.buttonProfileContinue.text = getString(R.string.save_button_edit_profile_disabled)
                            binding.smsAttemptTV.visibility = View.GONE
                        }
                        binding.flipper.showData()
                    }
                    else -> {}
                }
            }

            // Separate from the branch above; a Loading emission reaches only this line.
            if (isLoading)
                binding.flipper.showLoading()

            if (!isLoading)
                when (data) {
                    is LoadResult.Failure -> {
                        showSnackbar(data.throwable.toParsedError().message)
                        binding.flipper.showData()
                    }
                    else -> {}
                }
        }

        // OK clears the birthday error, EMPTY shows the required message and MALFORMED shows the
        // date-format message.
        observeLiveData(viewModel.getBirthdayError()) { result ->
            when (result) {
                DateOfBirthStatus.OK -> clearBirthdayError()
                DateOfBirthStatus.EMPTY -> binding.textInputLayoutProfileBirthday?.let { TextInputLayoutUtils.setErrorRes(it, R.string.field_is_required) }
                DateOfBirthStatus.MALFORMED -> binding.textInputLayoutProfileBirthday?.let { TextInputLayoutUtils.setErrorRes(it, R.string.form_day_error_label) }
            }
        }

        // Mirrors the birthday observer for email; clearEmailError is also called directly by the
        // email watcher on each edit.
        observeLiveData(viewModel.getEmailError()) { result ->
            when (result) {
                EmailStatus.OK -> clearEmailError()
                EmailStatus.EMPTY_EMAIL -> binding.textInputLayoutProfileEmail?.let { TextInputLayoutUtils.setErrorRes(it, R.string.email_is_required) }
                EmailStatus.MALFORMED_EMAIL -> binding.textInputLayoutProfileEmail?.let { TextInputLayoutUtils.setErrorRes(it, R.string.warn_check_mail) }
            }
        }

        // The three OK variants all count as valid. Each failure has its own message, and the
        // pattern, too-short and too-long messages are shared with surname and middle name.
        observeLiveData(viewModel.getNameError()) { result ->
            when (result) {
                NameStatus.OK, NameStatus.OK_FIO, NameStatus.OK_FI -> clearNameError()
                NameStatus.EMPTY_NAME -> TextInputLayoutUtils.setErrorRes(binding.textInputLayoutProfileName, R.string.name_is_required)
                NameStatus.REGEX_ERROR -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileName, getString(R.string.edit_profile_name_pattern_error_label))
                NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileName, getString(R.string.edit_profile_name_too_short_error_label))
                NameStatus.NAME_TOO_LONG -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileName, getString(R.string.edit_profile_name_too_long_error_label))
            }
        }

        observeLiveData(viewModel.getSurnameError()) { result ->
            when (result) {
                NameStatus.OK, NameStatus.OK_FIO, NameStatus.OK_FI -> clearSurnameError()
                NameStatus.EMPTY_NAME -> TextInputLayoutUtils.setErrorRes(binding.textInputLayoutProfileSurname, R.string.surname_is_required)
                NameStatus.REGEX_ERROR -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileSurname, getString(R.string.edit_profile_name_pattern_error_label))
                NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileSurname, getString(R.string.edit_profile_name_too_short_error_label))
                NameStatus.NAME_TOO_LONG -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileSurname, getString(R.string.edit_profile_name_too_long_error_label))
            }
        }

        observeLiveData(viewModel.getSecondNameError()) { result ->
            when (result) {
                NameStatus.OK, NameStatus.OK_FIO, NameStatus.OK_FI -> clearMiddleNameError()
                // EMPTY clears the error here, unlike for name and surname, so a blank middle name
                // shows no error.
                NameStatus.EMPTY_NAME -> clearMiddleNameError()
                NameStatus.REGEX_ERROR -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileMiddleName, getString(R.string.edit_profile_name_pattern_error_label))
                NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileMiddleName, getString(R.string.edit_profile_name_too_short_error_label))
                NameStatus.NAME_TOO_LONG -> TextInputLayoutUtils.setErrorText(binding.textInputLayoutProfileMiddleName, getString(R.string.edit_profile_name_too_long_error_label))
            }
        }

        // The only feedback for a successful save; the form keeps its contents.
        observeLiveData(viewModel.getUpdateSuccess()) {
            showSnackbar(getString(R.string.save_snackbar_edit_profile))
        }

        // Follows the latest validateForm result from submitPartialProfile.
        observeLiveData(viewModel.getFormValid()) { isEnabled ->
            binding.buttonProfileContinue.isEnabled = isEnabled
        }
    }

    /**
     * Each helper clears one layout's error; they are used by the email watcher and by the OK
     * branches of the status observers.
     */
    private fun clearEmailError() = TextInputLayoutUtils.clearError(binding.textInputLayoutProfileEmail)

    private fun clearMiddleNameError() = TextInputLayoutUtils.clearError(binding.textInputLayoutProfileMiddleName)

    private fun clearNameError() = TextInputLayoutUtils.clearError(binding.textInputLayoutProfileName)

    private fun clearSurnameError() = TextInputLayoutUtils.clearError(binding.textInputLayoutProfileSurname)

    private fun clearBirthdayError() = TextInputLayoutUtils.clearError(binding.textInputLayoutProfileBirthday)

    /**
     * Starts the profile load before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadProfile()
    }

    /**
     * Returns true, so the back press is always consumed. Arrival from a deeplink goes to the
     * profile tab, and any other arrival opens login. BaseFragment has no back hook, so initViews
     * registers this for the system back press too.
     */
    private fun onBackPressed(): Boolean {
        if (authViewModel.isFromDeeplink)
            navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        else
            navigate(AppNavDirections.authAction())
        return true
    }

    /**
     * The host activity has to be MainActivity; the cast throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as MainActivity
        val pendingTab = activity.getPendingTab()
        // A pending tab of -1 loads the profile again and stores 0, and a value of 1 loads the
        // user and stores 0. Any other value, such as the 0 stored by an earlier pass, starts no
        // further load here.
        if (pendingTab != -1) {
            if (pendingTab == 1) {
                viewModel.loadUser()
                activity.setPendingTab(0)
            }
        } else {
            viewModel.loadProfile()
            activity.setPendingTab(0)
        }
    }

    // No-op watcher for the locked birthday field.
    private class BirthdayTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
