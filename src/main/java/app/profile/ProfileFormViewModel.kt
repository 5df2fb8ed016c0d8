/*
 * Backs a profile form through LiveData instead of a state object. loadProfile fetches the user,
 * keeps it in currentUser and publishes it through userState. The validate helpers push each
 * field's status to its own one-shot error event. validateForm posts a single valid flag that also
 * requires a change from currentUser. submitChanges sends only the birthday, email and phone that
 * differ from currentUser, and a successful reply replaces currentUser.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.response.Empty

class ProfileFormViewModel(
  private val repository: UserRepository,
  private val validator: FormValidator
) : BaseViewModel() {

  /**
   * Last loaded or updated user. It is null before the first load, and then the change checks
   * compare against "" or null.
   */
  private var currentUser: User? = null

  private val userState = MutableLiveData<LoadResult<User>>()
  fun getUserState(): LiveData<LoadResult<User>> = userState

  private val updateSuccess = SingleLiveEvent<Empty>()
  fun getUpdateSuccess(): LiveData<Empty> = updateSuccess

  private val nameError = SingleLiveEvent<NameStatus>()
  private val surnameError = SingleLiveEvent<NameStatus>()
  private val secondNameError = SingleLiveEvent<NameStatus>()
  private val emailError = SingleLiveEvent<EmailStatus>()
  private val birthdayError = SingleLiveEvent<DateOfBirthStatus>()
  private val formValid = SingleLiveEvent<Boolean>()

  fun getBirthdayError(): LiveData<DateOfBirthStatus> = birthdayError
  fun getEmailError(): LiveData<EmailStatus> = emailError
  fun getSecondNameError(): LiveData<NameStatus> = secondNameError
  fun getNameError(): LiveData<NameStatus> = nameError
  fun getSurnameError(): LiveData<NameStatus> = surnameError

  private fun sendUpdate(name: String, surname: String, secondName: String, birthday: String?, email: String?, phone: String?): Single<User> {
    return repository.updateUserInfo(UpdateUserInfoRequest(
      name = name.trim(),
      secondName = secondName.trim(),
      surname = surname.trim(),
      birthday = birthday,
      email = email,
      phone = phone
    ))
  }

  /**
   * currentUser is replaced before userState is published, so observers and later comparisons see
   * the same user. The success event fires after the state.
   */
  private fun handleUpdateResponse(it: LoadResult<User>) {
    when (it) {
      is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
      is LoadResult.Success -> currentUser = it.data
    }
    userState.value = it
    when (it) {
      is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
      is LoadResult.Success -> updateSuccess.value = Empty()
    }
  }

  private fun handleLoadResponse(it: LoadResult<User>) {
    when (it) {
      is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
      is LoadResult.Success -> currentUser = it.data
    }
    userState.value = it
  }

  /**
   * The same validator call with flag true serves the first, second and last names.
   */
  private fun checkFieldValidation(updatedName: String): NameStatus {
    return validator.validateUserName(updatedName, true)
  }

  /**
   * Stricter than isFormValid: birthday and email must always pass, and at least one field must
   * differ from currentUser. For example, if every field equals the loaded user, the result is
   * false even when all are valid. Null user fields compare as "". Only formValid is posted, and
   * no field error events fire.
   */
  fun validateForm(name: String, surname: String, secondName: String, birthday: String, email: String) {
    val userName = validator.validateUserName(name, true)
    val userSurname = validator.validateUserName(surname, true)
    val userSecondName = if (secondName.isEmpty()) NameStatus.OK else validator.validateUserName(secondName, true)
    val userBirthday = validator.validateDateOfBirth(birthday)
    val userEmail = validator.validateEmail(email)

    val isFormValid = userName == NameStatus.OK &&
      userSurname == NameStatus.OK &&
      userSecondName == NameStatus.OK &&
      userBirthday == DateOfBirthStatus.OK &&
      userEmail == EmailStatus.OK &&
      (name != (currentUser?.firstName ?: "") ||
        surname != (currentUser?.surname ?: "") ||
        secondName != (currentUser?.secondName ?: "") ||
        birthday != (currentUser?.birthDate ?: "") ||
        email != (currentUser?.email ?: ""))

    formValid.value = isFormValid
  }

  fun isFormValid(
     updatedName: String,
      updatedSurname: String,
      updatedSecondName: String,
      updatedBirthDate: String,
      updatedEmail: String
  ): Boolean {
    var isFormValid: Boolean
    // Card holders must pass all four checks, birthday included. The validate call sits on the
    // left of each &&, so every field still gets its error event.
    if ((currentUser?.cardState ?: 0) != 0) {
      val isEmailValid = validateEmail(updatedEmail) == EmailStatus.OK
      val isNameValid = validateName(updatedName) == NameStatus.OK && isEmailValid
      val isSurnameValid = validateSurname(updatedSurname) == NameStatus.OK && isNameValid
      isFormValid = validateBirthday(updatedBirthDate) == DateOfBirthStatus.OK && isSurnameValid
    } else {
      // An empty email fails at once and emits no email error.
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
    return if (updatedSecondName.isNotEmpty()) {
      validateSecondName(updatedSecondName) == NameStatus.OK && isFormValid
    } else {
      isFormValid
    }
  }

  /**
   * Resends the fields of the last successful userState. Since they equal currentUser, birthday,
   * email and phone go out as null. Nothing happens while userState is unset or not Success.
   */
  fun loadUser() {
    userState.value?.let {
      when (it) {
        is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
        is LoadResult.Success -> {
          val user = it.data
          submitChanges(
            user.firstName ?: "",
            user.surname ?: "",
            user.secondName ?: "",
            user.birthDate ?: "",
            user.email,
            user.phone
          )
        }
      }
    }
  }

  /**
   * Each of birthday, email and phone is sent only if it differs from currentUser. For example, an
   * unchanged email is sent as null.
   */
  fun submitChanges(name: String, surname: String, secondName: String, birthday: String, email: String, phone: String) {
    if (isFormValid(name, surname, secondName, birthday, email)) {
      sendUpdate(
          name,
          surname,
          secondName,
          if (birthday != currentUser?.birthDate) birthday else null,
          if (email != currentUser?.email) email else null,
          if (phone != currentUser?.phone) phone else null
        ).subscribeSingleWithBlock {
        handleUpdateResponse(it)
      }
    }
  }

  fun getFormValid(): LiveData<Boolean> {
    return formValid
  }

  /**
   * When not signed in, no request runs and userState keeps its previous value.
   */
  fun loadProfile() {
    if (repository.isSignedIn()) {
      repository.fetchUser().subscribeSingleWithBlock {
        handleLoadResponse(it)
      }
    }
  }

  /**
   * Each helper returns the status and also emits it on the field's one-shot error event.
   */
  fun validateBirthday(updatedBirthDate: String): DateOfBirthStatus {
    val status = validator.validateDateOfBirth(updatedBirthDate)
    birthdayError.value = status
    return status
  }

  fun validateEmail(updatedEmail: String): EmailStatus {
    val status = validator.validateEmail(updatedEmail)
    emailError.value = status
    return status
  }

  fun validateName(updatedName: String): NameStatus {
    val status = checkFieldValidation(updatedName)
    nameError.value = status
    return status
  }

  fun validateSecondName(updatedSecondName: String): NameStatus {
    val status = checkFieldValidation(updatedSecondName)
    secondNameError.value =status
    return status
  }

  fun validateSurname(updatedSurname: String): NameStatus {
    val status = checkFieldValidation(updatedSurname)
    surnameError.value = status
    return status
  }
}
