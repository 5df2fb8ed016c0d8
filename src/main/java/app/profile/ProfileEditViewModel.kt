/*
 * Keeps an editable profile form in a StateFlow of EditProfileState and sends changes to the
 * repository. loadProfile fetches the user and the personal data together and fills the form
 * through applyUser. The update methods store each field's raw text with its validation status.
 * submit reads the fields back from state, checks them with isFormValid and sends them. The
 * validate helpers both return a status and write it into state, so any check also refreshes the
 * error status of that field. The form only makes sense after loadProfile has filled it, because
 * isFormValid and submit compare against the loaded user.
 */
package app.profile

import android.text.TextUtils
import app.extensions.toParsedError
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.UserPersonalData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileEditViewModel(
    private val repository: UserRepository,
    private val validator: FormValidator
) : BaseViewModel() {

    /**
     * State starts with userResult set to loading, so the screen shows progress until the combined
     * request in loadProfile settles. Every change replaces the whole value through copy.
     */
    private val state = MutableStateFlow(EditProfileState(userResult = LoadResult.loading()))
    val stateFlow: StateFlow<EditProfileState> = state.asStateFlow()

    /**
     * One-shot event that carries no data and fires only after a successful update.
     */
    private val updateSuccess = SingleLiveEvent<Empty>()
    val getUpdateSuccess: LiveData<Empty>
        get() = updateSuccess

    /**
     * One-shot text for a failed update, built from the parsed throwable.
     */
    private val errorMessage = SingleLiveEvent<String>()
    val getErrorMessage: LiveData<String>
        get() = errorMessage

    /**
     * Name parts are trimmed but email is sent as typed, and phone is always null. birthDate
     * arrives as null when submit found it unchanged.
     */
    private fun requestUpdate(
        updatedName: String,
        updatedSurname: String,
        updatedSecondName: String,
        updatedBirthDate: String?,
        updatedEmail: String
    ): Single<User> {
        return repository.updateUserInfo(
            UpdateUserInfoRequest(
                name = updatedName.trim(),
                secondName = updatedSecondName.trim(),
                surname = updatedSurname.trim(),
                birthday = updatedBirthDate,
                email = updatedEmail,
                phone = null
            )
        )
    }

    /**
     * On Success the returned user refills the form and the success event fires. On Failure only
     * the message is posted.
     */
    private fun handleUpdateResult(it: LoadResult<User>) {
        when (it) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                applyUser(user = it.data)
                updateSuccess.value = Empty()
            }
        }
        when (it) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Success -> Unit
            is LoadResult.Failure -> errorMessage.value = it.throwable.toParsedError().message
        }
        // state.value is read after applyUser, so the fields it just refreshed survive this copy.
        state.value = state.value.copy(updateResult = it)
    }

    /**
     * Runs only when both requests succeed. It fills the form from the user and keeps the personal
     * data beside it, then hands the user on to handleGalvenorResult.
     */
    private fun combineUserData(user: User, galvenorUser: UserPersonalData): User {
        applyUser(user)
        state.value = state.value.copy(userGalvenor = galvenorUser)
        return user
    }

    /**
     * The zipped Single fails if either request fails, so userResult becomes Failure even when the
     * user itself loaded.
     */
    private fun handleGalvenorResult(it: LoadResult<User>) {
        state.value = state.value.copy(userResult = it)
    }

    /**
     * First, second and last names all go through the same validator call with the flag set to
     * true.
     */
    private fun checkNameField(name: String): NameStatus {
        return validator.validateUserName(name, true)
    }

    /**
     * The receiver state.value is read before validateEmail writes to state, but copy sets
     * emailValidation explicitly, so the result is the same.
     */
    fun updateEmail(email: String) {
        state.value = state.value.copy(email = email, emailValidation = validateEmail(email))
    }

    fun updateName(name: String) {
        state.value = state.value.copy(name = name, nameValidation = checkNameField(name))
    }

    fun updateSecondName(secondName: String) {
        state.value = state.value.copy(
            secondName = secondName,
            secondNameValidation = checkNameField(secondName)
        )
    }

    fun updateSurname(surname: String) {
        state.value = state.value.copy(surname = surname, surnameValidation = checkNameField(surname))
    }

    fun isFormValid(
        updatedName: String,
        updatedSurname: String,
        updatedSecondName: String,
        updatedBirthDate: String,
        updatedEmail: String
    ) : Boolean {
        var isFormValid: Boolean
        // A null cardState counts as 0, which selects the lenient branch.
        if ((state.value.user.cardState ?: 0) != 0) {
            // Card holders must fill in name, surname and email; birthday stays optional
            val isEmailValid = validateEmail(updatedEmail) == EmailStatus.OK
            val isNameValid = validateName(updatedName) == NameStatus.OK && isEmailValid
            val isSurnameValid = validateSurname(updatedSurname) == NameStatus.OK && isNameValid
            isFormValid = (updatedBirthDate.isEmpty() ||
                    validateBirthday(updatedBirthDate) == DateOfBirthStatus.OK) && isSurnameValid
        } else {
            // Example for the lenient branch: a valid email with empty name, surname and birthday
            // gives true, because empty optional fields are never validated.
            isFormValid = updatedEmail.isNotEmpty() && validateEmail(updatedEmail) == EmailStatus.OK
            if (updatedName.isNotEmpty()) {
                isFormValid = validateName(updatedName) == NameStatus.OK && isFormValid
            }
            if (updatedSurname.isNotEmpty()) {
                isFormValid = validateSurname(updatedSurname) == NameStatus.OK && isFormValid
            }
            if (updatedBirthDate.isNotEmpty()) {
                isFormValid = validateBirthday(updatedBirthDate) == DateOfBirthStatus.OK && isFormValid
            }
        }
        // The second name is checked only when it is non-empty, in both branches.
        return if (updatedSecondName.isNotEmpty()) {
            validateSecondName(updatedSecondName) == NameStatus.OK && isFormValid
        } else {
            isFormValid
        }
    }

    /**
     * Values come from state, not from the caller, so the update methods must run before this.
     */
    fun submit() {
        val updatedName = state.value.name
        val updatedSurname = state.value.surname
        val updatedSecondName = state.value.secondName
        val updatedBirthDate = state.value.birthDate
        val updatedEmail = state.value.email
        if (isFormValid(updatedName,updatedSurname,updatedSecondName,updatedBirthDate,updatedEmail)) {
            // The birthday is sent only when it differs from the loaded user's value, otherwise
            // null. For example, loaded "05.03.1990" and unchanged sends null. Changed to
            // "06.03.1990", it does not match the word pattern and passes through
            // formatBirthdayForServer unchanged.
            val birthDate = updatedBirthDate.takeIf { it != state.value.user.birthDate }?.let { formatBirthdayForServer(it) }

            requestUpdate(
                updatedName,
                updatedSurname,
                updatedSecondName,
                birthDate,
                updatedEmail
            ).subscribeSingleWithBlock {
                handleUpdateResult(it)
            }
        }
    }

    /**
     * Converts two digits, a month word and four digits into dotted form using the default
     * locale's month names. For example, "05 March 1990" becomes "05.03.1990" under an English
     * locale. Any other text, including an already dotted date or one with a month word the
     * locale does not know, is returned unchanged.
     */
    fun formatBirthdayForServer(birthday: String): String {
        // A new FormValidator is built here instead of using the injected one. The pattern
        // argument replaces the validator's default date check.
        return if (FormValidator().validateDateOfBirth(birthday, "\\d{2} [\u0410-\u042f\u0430-\u044fa-zA-Z]* \\d{4}") == DateOfBirthStatus.OK) {
            try {
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    .parse(birthday.takeIf { !it.isEmpty() } ?: DateTime(Date()).getDateFormattedString("dd MMMM yyyy"))
                    ?.let { DateTime(it).getDateFormattedString("dd.MM.yyyy") }!!
            } catch (e: ParseException) {
                birthday
            }
        } else {
            birthday
        }
    }

    /**
     * Reverse of formatBirthdayForServer. Under an English locale "05.03.1990" becomes "05 March
     * 1990". Empty or unparseable input gives "".
     */
    fun formatBirthdayForDisplay(birthday: String): String {
        return birthday.takeIf { birthdayInput -> birthdayInput.isNotEmpty() }?.let { birthdayInput ->
            try {
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .parse(birthdayInput)!!
                    .let { DateTime(it).getDateFormattedString("dd MMMM yyyy") }
            } catch (e: ParseException) {
                ""
            }
        }.orEmpty()
    }

    /**
     * If not signed in, nothing is requested and userResult stays in loading.
     */
    fun loadProfile() {
        if (repository.isSignedIn()) {
            val userRequest = repository.fetchUser()
            val galvenorRequest = repository.getPersonalData()
            // combineUserData runs only once both Singles succeed.
            val zipRequests = Single.zip(
                userRequest,
                galvenorRequest,
                BiFunction { user: User, galvenor: UserPersonalData ->
                    combineUserData(user, galvenor)
                }
            )
            zipRequests.subscribeSingleWithBlock {
                handleGalvenorResult(it)
            }
        }
    }

    /**
     * Null name parts and birthday become "". A missing or empty second name gets a null status,
     * so it shows no error. The birthday is validated only while isBirthDateActive, and is
     * otherwise treated as OK.
     */
    fun applyUser(user: User) {
        state.value = state.value.copy(
            user = user,
            name = user.firstName.orEmpty(),
            surname = user.surname.orEmpty(),
            secondName = user.secondName.orEmpty(),
            email = user.email,
            birthDate = user.birthDate.orEmpty(),
            phone = user.phone,
            nameValidation = checkNameField(user.firstName.orEmpty()),
            surnameValidation = validateSurname(user.surname.orEmpty()),
            secondNameValidation = user.secondName?.let { if (it.isNotEmpty()) validateSecondName(it) else null },
            emailValidation = validateEmail(user.email),
            birthDateValidation = if (state.value.isBirthDateActive) validateBirthday(user.birthDate.orEmpty()) else DateOfBirthStatus.OK
        )
    }

    /**
     * Digits and dots, including empty text, go straight to the validator. Text like "05 March
     * 1990" is parsed with default-locale month names and stored as "05.03.1990" before
     * validation. Anything else, or a failed parse, is stored as typed with status EMPTY.
     */
    fun updateBirthday(newBirthday: String) {
        var updatedBirthDate = newBirthday
        val updatedDateValidation = when {
            TextUtils.isDigitsOnly(newBirthday.replace(".", "")) -> validator.validateDateOfBirth(newBirthday)
            validator.validateDateOfBirth(newBirthday, "\\d{2} [\u0410-\u042f\u0430-\u044fa-zA-Z]* \\d{4}") == DateOfBirthStatus.OK -> {
                try {
                    val birthdayInput = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(newBirthday)!!
                    updatedBirthDate = DateTime(birthdayInput).getDateFormattedString("dd.MM.yyyy")
                    validator.validateDateOfBirth(updatedBirthDate)
                } catch (e: ParseException) {
                    DateOfBirthStatus.EMPTY
                }
            }
            else -> DateOfBirthStatus.EMPTY
        }
        state.value = state.value.copy(
            birthDate = updatedBirthDate,
            birthDateValidation = updatedDateValidation
        )
    }

    /**
     * Returns the status and also stores it, so callers such as isFormValid refresh the field's
     * error state.
     */
    fun validateBirthday(updatedBirthDate: String): DateOfBirthStatus {
        val status = validator.validateDateOfBirth(updatedBirthDate)
        state.value = state.value.copy(birthDateValidation = status)
        return status
    }

    fun validateEmail(updatedEmail: String): EmailStatus {
        val status = validator.validateEmail(updatedEmail)
        state.value = state.value.copy(emailValidation = status)
        return status
    }

    fun validateName(updatedName: String): NameStatus {
        val status = checkNameField(updatedName)
        state.value = state.value.copy(nameValidation = status)
        return status
    }

    fun validateSecondName(updatedSecondName: String): NameStatus {
        val status = checkNameField(updatedSecondName)
        state.value = state.value.copy(secondNameValidation = status)
        return status
    }

    fun validateSurname(updatedSurname: String): NameStatus {
        val status = checkNameField(updatedSurname)
        state.value = state.value.copy(surnameValidation = status)
        return status
    }
}
