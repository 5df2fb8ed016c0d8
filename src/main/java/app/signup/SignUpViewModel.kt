/*
 * Keeps a sign-up form as one immutable SignUpState in a StateFlow, replacing it with a copy on
 * every change. It turns field edits, validation and two repository calls into new states and
 * one-shot navigation events. requestPhoneCode can prefill name, surname and email from the
 * server's suggestion through the same setters the UI uses, so prefilled text is validated like
 * typed text. submit sends the phone number and issue id stored by setPhoneNumber, and does
 * nothing while the phone number is empty.
 */
package app.signup

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.extensions.toParsedError
import app.repository.UserRepository as AuthRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.cynetro.chitaigorod.data.GalvenorManager
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionResponse

/**
 * The repository supplies both server calls, the validator decides field statuses, and
 * galvenorManager receives the user after a successful sign-up.
 */
class SignUpViewModel constructor(
    private val userRepository: AuthRepository,
    private val validator: FormValidator,
    private val galvenorManager: GalvenorManager
) : BaseViewModel() {
    /**
     * Navigation goes through a SingleLiveEvent rather than the state flow, so Forward or SignIn
     * is posted as a separate event instead of a field kept in SignUpState.
     */
    private val eventsSource = SingleLiveEvent<NavigationEvent>()
    val events: LiveData<NavigationEvent> = eventsSource

    /**
     * Every writer replaces the whole value via copy of the current formState.value, so fields not
     * named in a copy keep their previous values.
     */
    private val formState = MutableStateFlow(SignUpState())
    val state = formState.asStateFlow()

    fun setPhoneNumber(phoneNumber: String, issueId: String) {
        formState.value = formState.value.copy(
            phoneNumber = phoneNumber,
            issueId = issueId
        )
    }

    fun requestPhoneCode(phone: String, issueId: String) {
        // suggestion
        observeResult(userRepository.signUpSuggestion(phone, issueId)) {
            formState.value = formState.value.copy(
                signUpSuggestionResult = it
            )
            when (it) {
                is LoadResult.Success<SignUpSuggestionResponse> -> {
                    formState.value = formState.value.copy(signUpSuggestion = it.data)
                    it.data.attributes?.apply {
                        // Null or empty suggestions are skipped, leaving whatever the user already
                        // typed. A non-empty one replaces it with the cursor at its end, e.g.
                        // "Anna" gives TextRange(4).
                        firstName?.let { name ->
                            if (name.isNotEmpty()) {
                                setName(
                                    TextFieldValue(
                                        text = name.toString(),
                                        selection = TextRange(name.length)
                                    )
                                )
                            }
                        }
                        lastName?.let { name ->
                            if (name.isNotEmpty()) {
                                setSurname(
                                    TextFieldValue(
                                        text = name.toString(),
                                        selection = TextRange(name.length)
                                    )
                                )
                            }
                        }
                        email?.let { email ->
                            if (email.isNotEmpty()) {
                                setEmail(
                                    TextFieldValue(
                                        text = email.toString(),
                                        selection = TextRange(email.length)
                                    )
                                )
                            }
                        }
                    }
                }
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Failure -> {
                }
            }
        }
    }

    /**
     * Name and surname checks both go through here, so both fields share the same rule and the
     * same second argument.
     */
    private fun validateField(name: String): NameStatus = validator.validateUserName(name, true)

    /**
     * Besides returning the status, this writes it into the state, so callers such as submit make
     * every checked field show its status.
     */
    fun validateEmail(userEmail: String): EmailStatus {
        val emailStatus = validator.validateEmail(userEmail)
        this.formState.value = formState.value.copy(emailValidation = emailStatus)
        return emailStatus
    }

    fun validateName(userName: String): NameStatus {
        val nameStatus = validateField(userName)
        this.formState.value = formState.value.copy(nameValidation = nameStatus)
        return nameStatus
    }

    fun validateSurname(userSurname: String): NameStatus {
        val surnameStatus = validateField(userSurname)
        this.formState.value = formState.value.copy(surnameValidation = surnameStatus)
        return surnameStatus
    }

    /**
     * The copy's receiver is read before validateEmail runs, so the state validateEmail writes is
     * replaced by this copy carrying the same status. Any server message in emailError is cleared
     * on each edit.
     */
    fun setEmail(email: TextFieldValue) {
        this.formState.value =
            formState.value.copy(email = email, emailValidation = validateEmail(email.text), emailError = "")
    }

    fun setSubscribed(isSubscribe: Boolean) {
        this.formState.value = formState.value.copy(isSubscribe = isSubscribe)
    }

    fun setPolicyAgreed(isPolicyAgreed: Boolean) {
        this.formState.value = formState.value.copy(isPolicyAgreed = isPolicyAgreed)
    }

    fun setName(name: TextFieldValue) {
        this.formState.value = formState.value.copy(
            name = name,
            nameValidation = validateField(name.text)
        )
    }

    fun setSurname(surname: TextFieldValue) {
        this.formState.value = formState.value.copy(
            surname = surname,
            surnameValidation = validateField(surname.text)
        )
    }

    /**
     * All three validators run before the check, not short-circuited, so every invalid field shows
     * its status at once. isSubscribe and isPolicyAgreed are sent as they stand.
     */
    fun submit() {
        val validatedEmailStatus = validateEmail(formState.value.email.text)
        val validatedSurnameStatus = validateSurname(formState.value.surname.text)
        val validatedNameStatus = validateName(formState.value.name.text)

        if (validatedEmailStatus == EmailStatus.OK && validatedSurnameStatus == NameStatus.OK
            && validatedNameStatus == NameStatus.OK && formState.value.phoneNumber != ""
        ) {
            observeResult(userRepository.signUp(
                formState.value.phoneNumber,
                formState.value.email.text,
                formState.value.name.text,
                formState.value.surname.text,
                formState.value.isSubscribe,
                formState.value.isPolicyAgreed,
                formState.value.issueId
            )) {
                // isLoading follows each result, so it turns off again on success or failure.
                formState.value = formState.value.copy(isLoading = it.isLoading())
                when (it) {
                    is LoadResult.Success<User> -> {
                        // The user is handed to galvenorManager before Forward is posted.
                        galvenorManager.authorizeCustomer(it.data)
                        eventsSource.postValue(NavigationEvent.Forward)
                    }
                    is LoadResult.Loading, is LoadResult.Initial -> {
                    }
                    is LoadResult.Failure -> {
                        // An email already in use is shown on the email field, with the server's
                        // message in emailError, instead of going to the general error channel.
                        if (it.throwable.toParsedError().code == ApiErrorCode.EMAIL_EXISTS_AUTH_ERROR.code) {
                            formState.value = formState.value.copy(
                                emailValidation = EmailStatus.MALFORMED_EMAIL,
                                emailError = it.throwable.toParsedError().message
                            )
                        } else {
                            // Every other failure message goes to the shared errors LiveData, and
                            // only the two codes below also navigate.
                            getMutableErrors().postValue(it.throwable.toParsedError().message)
                            // An expired code or an invalid issue status sends the user back to sign-in
                            if (it.throwable.toParsedError().code == ApiErrorCode.AUTH_VERIFY_TOKEN_CODE_IS_EXPIRED.code
                                || it.throwable.toParsedError().code == ApiErrorCode.AUTH_ISSUE_INVALID_STATUS_ERROR.code
                            ) {
                                eventsSource.postValue(NavigationEvent.SignIn)
                            }
                        }
                    }
                }
            }
        }
    }
}
