package ru.cynetro.chitaigorod.ui.feedback

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.dialogs.DialogBuilder
import app.extensions.NavigationAction
import app.extensions.TextInputLayoutUtils
import app.extensions.ToolbarTheme
import app.extensions.addSpaceRemovingWatcher
import app.extensions.getTextString
import app.extensions.hideKeyboard
import app.extensions.setupToolbar
import app.extensions.showSnackbar
import app.extensions.toParsedError
import feedback.FeedbackFragmentArgs
import feedback.FeedbackViewModel
import navigation.NavigationHelper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentFeedbackBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import rx.RxTextViewUtils
import app.state.LoadResult
import app.validation.EmailStatus
import app.validation.NameStatus
import app.validation.TextStatus
import viewmodel.ViewModelFactoryProducer
import viewmodel.ViewModelStoreProducer

class FeedbackFragment : BaseFragment(R.layout.fragment_feedback) {

    val args: FeedbackFragmentArgs by navArgs()
    private val viewModel: FeedbackViewModel by createViewModelLazy(
        FeedbackViewModel::class,
        ViewModelStoreProducer(this),
        factoryProducer = ViewModelFactoryProducer(this)
    )
    private val _binding by viewBinding(FragmentFeedbackBinding::bind)

    override fun onViewCreatedExtra() {
        with(_binding) {
            observeLiveData(viewModel.authorizedLiveData) { isAuthorized ->
                textInputLayoutName.visibility = if (isAuthorized) View.GONE else View.VISIBLE
            }
            // Once a name is known, the field is filled and hidden whatever authorizedLiveData
            // said. The filled text is still read and sent on submit.
            observeLiveData(viewModel.firstNameLiveData) {
                editTextName.setText(it)
                textInputLayoutName.visibility = View.GONE
            }
            // As with the name, a known email hides the field but its text is still submitted.
            observeLiveData(viewModel.emailLiveData) {
                editTextEmail.setText(it)
                textInputLayoutEmail.visibility = View.GONE
            }
            observeLiveData(viewModel.nameValidation) { validation ->
                showNameError(validation)
            }
            observeLiveData(viewModel.emailValidation) { validation ->
                showEmailError(validation)
            }
            observeLiveData(viewModel.questionValidation) { validation ->
                showQuestionError(validation)
            }
            observeLiveData(viewModel.submitResult) { submit ->
                hideKeyboard()
                button.setState(submit)
                val isLoading = submit is LoadResult.Loading
                // Only a finished, successful submit gets here. The Loading and Failure branches
                // below can never run, so success always ends in the dialog.
                if (!isLoading && submit !is LoadResult.Failure) {
                    when (submit) {
                        is LoadResult.Success -> {
                            DialogBuilder(requireContext())
                                .setIconId(R.drawable.ic_question)
                                .setMessageText(getString(R.string.feedback_dialog_message))
                                .setPositiveButtonText(getString(R.string.ok)) {
                                    // The screen closes only after the user taps OK, so the
                                    // confirmation can't be skipped by leaving early.
                                    NavigationHelper.navigator(this@FeedbackFragment).navigateUp()
                                }
                                .show()
                        }
                        is LoadResult.Loading, is LoadResult.Failure -> Unit
                    }
                }
                // A failure shows its parsed message and keeps the screen open, so the user can
                // correct the fields and submit again.
                if (!isLoading) {
                    when (submit) {
                        is LoadResult.Failure -> {
                            showSnackbar(submit.error.toParsedError().message)
                        }
                        is LoadResult.Success -> { }
                        is LoadResult.Loading -> Unit
                    }
                }
            }
        }
    }

    override fun initViews() {
        with(_binding) {
            setupToolbar()
            button.setOnClickListener {
                // Hidden fields are read too, so they submit whatever text was filled into them.
                viewModel.submit(
                    getTextString(editTextName),
                    getTextString(editTextEmail),
                    getTextString(editTextQuestion),
                    args.sectionName
                )
            }
            // isAuthorized is read right after loadUser(), and the title is set only once. A later
            // change in authorization leaves the title as it is.
            viewModel.loadUser()
            titleText.setText(
                if (viewModel.isAuthorized) {
                    resources.getString(R.string.feedback_title_authorized)
                } else {
                    resources.getString(R.string.feedback_title)
                }
            )
            // The question can arrive prefilled from the navigation arguments. The user can still
            // edit it before sending.
            editTextQuestion.setText(args.questionText)
            // A focused field loses its error; a field that loses focus gets validated.
            addViewBinding(
                RxTextViewUtils.focusChanges(editTextName).skipInitialValue().subscribe { isFocus ->
                    if (isFocus) {
                        clearNameError()
                    } else {
                        viewModel.validateName(getTextString(editTextName))
                    }
                }
            )
            // The watcher is added before focus tracking, so the text checked on focus loss has
            // already had its spaces removed.
            addSpaceRemovingWatcher(editTextEmail)
            addViewBinding(
                RxTextViewUtils.focusChanges(editTextEmail).skipInitialValue().subscribe { isFocus ->
                    if (isFocus) {
                        clearEmailError()
                    } else {
                        viewModel.validateEmail(getTextString(editTextEmail))
                    }
                }
            )
            addViewBinding(
                RxTextViewUtils.focusChanges(editTextQuestion).skipInitialValue().subscribe { isFocus ->
                    if (isFocus) {
                        clearQuestionError()
                    } else {
                        viewModel.validateQuestion(getTextString(editTextQuestion))
                    }
                }
            )
        }
    }

    private fun setupToolbar() {
        _binding.includedBinding.toolbar.setupToolbar(
            navigationAction = NavigationAction.BACK,
            theme = ToolbarTheme.AZURE,
            title = requireContext().getString(R.string.feedback_store_title)
        ) {
            // The toolbar back action goes up one step, the same way as after a successful submit.
            NavigationHelper.navigator(this).navigateUp()
        }
    }

    private fun clearEmailError() {
        TextInputLayoutUtils.clearError(_binding.textInputLayoutEmail)
    }

    private fun clearNameError() {
        TextInputLayoutUtils.clearError(_binding.textInputLayoutName)
    }

    private fun clearQuestionError() {
        TextInputLayoutUtils.clearError(_binding.textInputLayoutQuestion)
    }

    private fun showEmailError(result: EmailStatus) {
        when (result) {
            // OK clears any error still shown from an earlier check.
            EmailStatus.OK -> clearEmailError()
            EmailStatus.EMPTY_EMAIL -> TextInputLayoutUtils.showError(_binding.textInputLayoutEmail, R.string.feedback_error_empty_email)
            EmailStatus.MALFORMED_EMAIL -> TextInputLayoutUtils.showError(_binding.textInputLayoutEmail, R.string.feedback_malformed_email)
        }
    }

    private fun showNameError(result: NameStatus) {
        when (result) {
            NameStatus.OK -> clearNameError()
            NameStatus.EMPTY_NAME -> TextInputLayoutUtils.showError(_binding.textInputLayoutName, R.string.feedback_name_empty)
            NameStatus.NAME_TOO_SHORT -> TextInputLayoutUtils.showError(_binding.textInputLayoutName, R.string.feedback_name_too_short)
            else -> { }
        }
    }

    private fun showQuestionError(result: TextStatus) {
        when (result) {
            TextStatus.OK -> clearQuestionError()
            TextStatus.EMPTY_TEXT -> TextInputLayoutUtils.showError(_binding.textInputLayoutQuestion, R.string.feedback_question_empty)
        }
    }
}
