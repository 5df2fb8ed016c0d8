/*
 * Checks the fields of a feedback form, publishes each check result as LiveData for the screen,
 * and sends the feedback through the user repository. A user who is signed in when the ViewModel
 * is created only has the question text checked; anyone else must pass the name, email and
 * question checks. loadUser publishes the signed-in flag, and on every successful user update it
 * publishes the email and first name, which the form can use to prefill its fields.
 */
package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import app.validation.TextStatus

class FeedbackViewModel(
    private val userRepository: UserRepository,
    private val validator: FormValidator
) : BaseViewModel() {

    private val _nameValidation = MutableLiveData<NameStatus>()
    private val _emailValidation = MutableLiveData<EmailStatus>()
    private val _emailLiveData = SingleLiveEvent<String>()
    private val _firstNameLiveData = SingleLiveEvent<String>()
    private val _questionValidation = MutableLiveData<TextStatus>()
    private val _submitResult = SingleLiveEvent<LoadResult<Boolean>>()
    private val _authorizedLiveData = SingleLiveEvent<Boolean>()
    /**
     * Read once at construction, so isAuthorized and the submit path keep this value even if the
     * user later signs in or out; only loadUser reads the current flag again.
     */
    private val authorized = userRepository.isSignedIn()

    fun loadUser() {
        _authorizedLiveData.value = userRepository.isSignedIn()
        // Initial, Loading and Failure results publish nothing, so email and name keep whatever
        // values they last had.
        userRepository.observeUserChanges().subscribeFlowableWithBlock {
            when (it) {
                is LoadResult.Initial,
                is LoadResult.Loading,
                is LoadResult.Failure -> { }
                is LoadResult.Success -> {
                    with(it.data) {
                        _emailLiveData.value = email
                        _firstNameLiveData.value = firstName
                    }
                }
            }
        }
    }

    val emailLiveData : LiveData<String>
        get() = _emailLiveData

    val emailValidation: LiveData<EmailStatus>
        get() = _emailValidation

    val firstNameLiveData : LiveData<String>
        get() = _firstNameLiveData

    val authorizedLiveData : LiveData<Boolean>
        get() = _authorizedLiveData

    val nameValidation: LiveData<NameStatus>
        get() = _nameValidation

    val questionValidation: LiveData<TextStatus>
        get() = _questionValidation

    val submitResult: LiveData<LoadResult<Boolean>>
        get() = _submitResult

    val isAuthorized
        get() = authorized

    /**
     * For a signed-in user, name and email are passed on unchecked, and a null sectionName is
     * forwarded as is.
     */
    fun onSubmitFeedback(name: String, email: String, questionText: String, sectionName: String?) {
        if (authorized) {
            if (!validateQuestion(questionText)) return
        } else {
            // Non-short-circuit "or" so every field is validated and all errors are shown
            if (!validateName(name)
                or !validateEmail(email)
                or !validateQuestion(questionText)
            ) return
        }
        // Runs only after the required checks pass; the outcome of the send is delivered through
        // _submitResult.
        userRepository.sendFeedback(name, email, questionText, sectionName).subscribeSingleToLiveData(_submitResult)
    }

    /**
     * Publishes the full status so the screen can show the specific error, then returns true only
     * for EmailStatus.OK; any other status gives false.
     */
    fun validateEmail(email: String): Boolean {
        _emailValidation.value = validator.validateEmail(email)
        return validator.validateEmail(email) == EmailStatus.OK
    }

    /**
     * Same pattern as validateEmail: publish the name status, then return true only for
     * NameStatus.OK.
     */
    fun validateName(userName: String): Boolean {
        _nameValidation.value = validator.validateUserName(userName)
        return validator.validateUserName(userName) == NameStatus.OK
    }

    /**
     * Same pattern for the question text: publish the status, then return true only for
     * TextStatus.OK.
     */
    fun validateQuestion(questionText: String): Boolean {
        _questionValidation.value = validator.validateText(questionText)
        return validator.validateText(questionText) == TextStatus.OK
    }
}
