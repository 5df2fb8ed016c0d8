/*
 * Shows the loyalty programme sign-up form, fills it from the user's profile and sends it through
 * LoyaltyFormViewModel. onCreate starts the profile load, and renderUser writes the result into
 * the fields once per fragment instance. Edits to the four text fields, focus loss on the email,
 * name and surname fields, and taps on the two checkbox frames all call validateForm. validateForm
 * checks the birth date locally and then asks the view model to validate the whole form. The view
 * model's validity LiveData set or clear field errors and enable the submit button, and a
 * successful submit state opens the registration success screen.
 */
package ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jakewharton.rxbinding3.view.focusChanges

import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.NameStatus
import app.validation.FormValidator

import app.ui.binding.FormScrollBinding

import app.inject.AppNavDirections

import app.ui.common.FragmentViewModelStore
import app.ui.common.FragmentViewModelFactory

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import app.extensions.TextInputLayoutUtils
import app.extensions.formatDateWithSeparator
import app.extensions.getTextString
import app.extensions.setOnClick
import app.extensions.NavigationAction
import app.extensions.setupToolbar
import app.extensions.showSnackbar as showSnackbarText
import app.extensions.toParsedError

import app.loyalty.LoyaltyFormViewModel

import app.state.LoadResult

import app.widget.DateChooserDialog

import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LoyaltyQuestionnaireFragment : BaseFragment(R.layout.fragment_loyalty_questioinnnaire) {

    /**
     * The binding is built from requireView, so it can only be used while the fragment's view
     * exists.
     */
    private val _binding by viewBinding { fragment: Fragment -> FormScrollBinding.bind(fragment.requireView()) }

    /**
     * Created lazily on first access, which happens in onCreate through loadUser, using this
     * fragment's own store and factory.
     */
    val viewModel: LoyaltyFormViewModel by createViewModelLazy(
        LoyaltyFormViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )

    /**
     * Lazy, so the dialog is built the first time the date field is tapped, when requireContext is
     * available.
     */
    private val dateDialog: DateChooserDialog by lazy {
        DateChooserDialog(requireContext()) { date ->
            val newDate = date.formatDateWithSeparator("dd MMMM yyyy", ' ')
            // Clears any birthday error right away, before the view model's birthday validity
            // re-emits.
            _binding.layout1?.let { TextInputLayoutUtils.clearError(it) }
            // setText also fires the edit1 text watcher added in initViews, which runs
            // validateForm as well.
            _binding.edit1?.setText(newDate)
            validateForm()
            // Moves the user on to the email field once a date is chosen.
            _binding.edit2.requestFocus()
        }.apply {
            // Birth dates are limited to the range from 1 January 1910 to today
            val calendar = Calendar.getInstance()
            // Kotlin's indexed assignment calls Calendar.set(year, month, date), and months start
            // at zero, so 0 is January. The time of day stays at the current time.
            calendar[1910, 0] = 1

            with(datePicker) {
                minDate = calendar.timeInMillis
                // Using the current moment as the upper bound keeps future dates out of the
                // picker.
                maxDate = Date().time
            }

            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /** Set once the loaded profile has been written into the fields of this fragment instance. */
    private var isUserFilled = false

    private fun applyBirthdayStatus(result: DateOfBirthStatus) {
        val binding = _binding

        when (result) {
            DateOfBirthStatus.OK              -> clearBirthdayError()
            DateOfBirthStatus.EMPTY           -> binding.layout1?.let { TextInputLayoutUtils.setErrorRes(it, R.string.email_errors_empty_birthday) }
            DateOfBirthStatus.MALFORMED       -> binding.layout1?.let { TextInputLayoutUtils.setErrorRes(it, R.string.email_errors_malformed_birthday) }
        }
    }

    private fun applyEmailStatus(result: EmailStatus) {
        val binding = _binding

        when (result) {
            EmailStatus.OK               -> clearEmailError()
            EmailStatus.EMPTY_EMAIL      -> binding.layout2?.let { TextInputLayoutUtils.setErrorRes(it, R.string.email_errors_email_empty) }
            EmailStatus.MALFORMED_EMAIL  -> binding.layout2?.let { TextInputLayoutUtils.setErrorRes(it, R.string.email_errors_email_malformed) }
        }
    }

    private fun applyNameStatus(result: NameStatus) {
        val binding = _binding

        when (result) {
            // All three OK variants count as a valid name and simply remove the error.
            NameStatus.OK, NameStatus.OK_FIO, NameStatus.OK_FI -> clearNameError()
            // Only the empty-field message differs between name and surname. The too-short,
            // too-long and pattern messages are shared by applyNameStatus and applySurnameStatus.
            NameStatus.EMPTY_NAME     -> TextInputLayoutUtils.setErrorRes(binding.layout3, R.string.registration_name_empty)
            NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.setErrorText(binding.layout3, getString(R.string.email_name_too_short))
            NameStatus.NAME_TOO_LONG  -> TextInputLayoutUtils.setErrorText(binding.layout3, getString(R.string.email_name_too_long))
            NameStatus.REGEX_ERROR    -> TextInputLayoutUtils.setErrorText(binding.layout3, getString(R.string.registration_wrong_name))
        }
    }

    private fun applySurnameStatus(result: NameStatus) {
        val binding = _binding

        when (result) {
            NameStatus.OK, NameStatus.OK_FIO, NameStatus.OK_FI -> clearSurnameError()
            NameStatus.EMPTY_NAME     -> TextInputLayoutUtils.setErrorRes(binding.layout4, R.string.registration_surname_empty)
            NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.setErrorText(binding.layout4, getString(R.string.email_name_too_short))
            NameStatus.NAME_TOO_LONG  -> TextInputLayoutUtils.setErrorText(binding.layout4, getString(R.string.email_name_too_long))
            NameStatus.REGEX_ERROR    -> TextInputLayoutUtils.setErrorText(binding.layout4, getString(R.string.registration_wrong_name))
        }
    }

    private fun submitForm() {
        val binding = _binding
        val locale = Locale.getDefault()
        // The field must hold text in this pattern with a month name in the default locale, as
        // written by renderUser or the date picker.
        val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", locale)

        // The displayed date is sent as yyyy-MM-dd. For example, 05 March 1990 under an English
        // locale becomes 1990-03-05.
        viewModel.submitForm(
            name = binding.edit3.text.toString(),
            surname = binding.edit4.text.toString(),
            birthday = DateTime(simpleDateFormat.parse(binding.edit1.text.toString())!!)
                .getDateFormattedString("yyyy-MM-dd"),
            email = binding.edit2.text.toString(),
            isNotificationSale = binding.checkBox1.isChecked,
            isRuleSuccess = binding.checkBox2.isChecked
        )
    }

    private fun renderUser(data: LoadResult<User>) {
        val binding = _binding
        val isLoading = data is LoadResult.Loading

        // Later Success emissions leave the fields alone, including ones delivered after the view
        // is recreated within the same fragment instance, so user edits are not overwritten.
        if (data is LoadResult.Success && !isUserFilled) {
            isUserFilled = true
            val user = data.data

            // When the watchers from initViews are attached, each setText here fires them, so the
            // loaded values are validated right away.
            binding.edit4?.setText(user.surname)
            binding.edit3?.setText(user.firstName)
            binding.edit2?.setText(user.email)
            // An unknown or unparsable birth date falls back to today
            if (user.birthDate != null) {
                try {
                    // The profile stores dates as dd.MM.yyyy. For example, 05.03.1990 is shown as
                    // 05 March 1990 under an English default locale, because the month name
                    // follows the locale.
                    val dateParser = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    val date = DateTime(dateParser.parse(user.birthDate)!!).getDateFormattedString("dd MMMM yyyy")
                    binding.edit1?.setText(date)
                } catch (e: ParseException) {
                    binding.edit1?.setText(DateTime(Date()).getDateFormattedString("dd MMMM yyyy"))
                }
            } else {
                binding.edit1?.setText(DateTime(Date()).getDateFormattedString("dd MMMM yyyy"))
            }

            // Shows the form once it has been filled, before the state branches below run.
            binding.viewFlipper.showData()
        }
        // This branch runs on every emission, not only the first, so the loading indicator and
        // error snackbar still work after the fields are filled.
        if (isLoading) {
            binding.viewFlipper.showLoading()
        } else if (data is LoadResult.Failure) {
            val parsedError = data.throwable.toParsedError()
            showSnackbarText(parsedError.message)
            binding.viewFlipper.showData()
        } else if (data is LoadResult.Success) {
            binding.viewFlipper.showData()
        }
    }

    private fun validateForm() {
        val binding = _binding
        val inputDate = binding.edit1.text.toString()
        // Two digits, a word made of Cyrillic or Latin letters, then four digits, so 05 марта 1990
        // or 05 March 1990 match but 05.03.1990 does not.
        val regexString = "\\d{2} [А-Яа-яa-zA-Z]* \\d{4}"
        val formValidator = FormValidator()
        val dateOfBirthStatus = formValidator.validateDateOfBirth(inputDate, regexString)

        // If the local date check fails, the view model is not called at all, so the form validity
        // it emits keeps its previous value.
        if (dateOfBirthStatus == DateOfBirthStatus.OK) {
            val locale = Locale.getDefault()
            val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", locale)

            // Validation receives the date as dd.MM.yyyy, the profile's format, while submitForm
            // sends yyyy-MM-dd. An empty date field would be replaced by today's date before
            // parsing.
            viewModel.validateForm(
                name = binding.edit3.text.toString(),
                surname = binding.edit4.text.toString(),
                birthday = DateTime(simpleDateFormat.parse(if (inputDate.isNotEmpty()) inputDate else DateTime(Date()).getDateFormattedString("dd MMMM yyyy"))!!)
                    .getDateFormattedString("dd.MM.yyyy"),
                email = binding.edit2.text.toString(),
                getNotificationSale = binding.checkBox1.isChecked,
                successLoyaltyRule = binding.checkBox2.isChecked
            )
        }
    }

    private fun clearBirthdayError() {
        TextInputLayoutUtils.clearError(_binding.layout1)
    }

    private fun clearEmailError() {
        TextInputLayoutUtils.clearError(_binding.layout2)
    }

    private fun clearNameError() {
        TextInputLayoutUtils.clearError(_binding.layout3)
    }

    private fun clearSurnameError() {
        TextInputLayoutUtils.clearError(_binding.layout4)
    }

    override fun onViewCreatedExtra() {
        val binding = _binding
        super.onViewCreatedExtra()

        // Field errors are driven only by these view model streams. The apply methods are never
        // called directly from the input listeners.
        observeLiveData(viewModel.getUserResult()) { renderUser(it) }
        observeLiveData(viewModel.getBirthdayValidity()) { applyBirthdayStatus(it) }
        observeLiveData(viewModel.getEmailValidity()) { applyEmailStatus(it) }
        observeLiveData(viewModel.getNameValidity()) { applyNameStatus(it) }
        observeLiveData(viewModel.getSurnameValidity()) { applySurnameStatus(it) }

        observeLiveData(viewModel.getFormSubmitted()) {
            showSnackbarText(getString(R.string.profile_snackbar_changes_saved))
        }
        // The submit button is enabled only while the view model reports the whole form as valid.
        observeLiveData(viewModel.getFormValid()) { binding.button.isEnabled = it }
        observeLiveData(viewModel.getSubmitState()) { result ->
            val isLoading = result is LoadResult.Loading

            // On success the flipper is switched back from loading before navigating away.
            if (result is LoadResult.Success) {
                val accepted = result.data as Boolean
                binding.viewFlipper.showData()
                // A successful submission always leads to the loyalty registration success screen.
                navigateToPath(AppNavDirections.toLoyaltyRegistrationSuccessAction(
                        title = "Спасибо, всё готово",
                        descr = "Бонусная карта появится в вашем профиле через некоторое время."
                ))
            }
            // A failed submit keeps the user on the form with the parsed error message and the
            // fields visible again.
            if (result is LoadResult.Failure) {
                val parsedError = result.throwable.toParsedError()
                showSnackbarText(parsedError.message)
                binding.viewFlipper.showData()
            }
            // Each submit state is checked separately, and only Loading shows the progress view.
            if (isLoading) {
                binding.viewFlipper.showLoading()
            }
        }
    }

    override fun initViews() {
        val binding = _binding

        // Builds the consent label as plain text followed by a clickable phrase.
        val builder = SpannableStringBuilder()
        builder.append("Принимаю")
        builder.append(" ")

        val rulesSpan = object : ClickableSpan() {
            // Opens the static page for the bonus rules, passing the page type under the
            // staticPageType key.
            override fun onClick(widget: View) {
                findNavController().navigate(
                        R.id.staticPageFragment,
                        bundleOf(
                                "staticPageType" to StaticPageType.BONUS_RULES
                        )
                )
            }
        }
        // The span covers only the appended phrase, so only that part of the label opens the
        // rules.
        builder.append("правила программы лояльности", rulesSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.text1.text = builder
        // A ClickableSpan in a TextView receives taps only when a LinkMovementMethod is set.
        binding.text1.movementMethod = LinkMovementMethod.getInstance()

        with(binding) {
            // The date field is filled through the picker on tap rather than by typing.
            edit1?.setOnClick {
                dateDialog.showPicker()
            }
        }

        binding.includedBinding.toolbar.setupToolbar(NavigationAction.BACK, title = getString(R.string.loyalty_screen_title)) {
            findNavController().navigateUp()
        }

        with(binding.edit1) {
            addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Any change to the date text, from the picker or from renderUser, reruns the
                // whole-form validation.
                override fun afterTextChanged(s: Editable?) {
                    validateForm()
                }
            })
        }

        with(binding) {
            // The surrounding frames toggle their checkboxes and revalidate, because validateForm
            // reads both checkbox states.
            frame1.setOnClickListener {
                checkBox1.isChecked = !checkBox1.isChecked
                validateForm()
            }

            frame2.setOnClickListener {
                checkBox2.isChecked = !checkBox2.isChecked
                validateForm()
            }
        }

        // skipInitialValue drops the focus state emitted on subscribe, so no email validation runs
        // while the screen is being set up. The subscription is registered with addDisposable.
        addDisposable(binding.edit2
            .focusChanges()
            .skipInitialValue()
            .subscribe { hasFocus ->
                if (!hasFocus) {
                    // Leaving the email field validates it and then the whole form.
                    viewModel.validateEmail(binding.edit2.getTextString())
                    validateForm()
                }
            })

        with(binding.edit2) {
            addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The error is cleared first and then recomputed from the new text through the
                // emailValidity stream.
                override fun afterTextChanged(s: Editable?) {
                    clearEmailError()
                    viewModel.validateEmail(binding.edit2.getTextString())
                    validateForm()
                }
            })
        }

        // For name and surname, gaining focus hides the field's error and losing focus validates
        // it. Email errors are cleared only by its text watcher.
        addDisposable(binding.edit3
            .focusChanges()
            .skipInitialValue()
            .subscribe { hasFocus ->
                if (hasFocus) {
                    clearNameError()
                } else {
                    viewModel.validateName(binding.edit3.getTextString())
                    validateForm()
                }
            })

        with(binding.edit3) {
            addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Typing validates the name on every change, not only on focus loss.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.validateName(binding.edit3.getTextString())
                    validateForm()
                }
            })
        }

        addDisposable(binding.edit4
            .focusChanges()
            .skipInitialValue()
            .subscribe { hasFocus ->
                if (hasFocus) {
                    clearSurnameError()
                } else {
                    viewModel.validateSurname(binding.edit4.getTextString())
                    validateForm()
                }
            })

        with(binding.edit4) {
            addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Typing validates the surname on every change, in the same way as the name field.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.validateSurname(binding.edit4.getTextString())
                    validateForm()
                }
            })
        }

        // The button can only be tapped while getFormValid has enabled it.
        binding.button.setOnClick {
            submitForm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate rather than in a view callback starts the profile request once per
        // fragment instance, not each time its view is recreated.
        viewModel.loadUser()
    }
}
