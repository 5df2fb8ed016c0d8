/*
 * Backs a loyalty-program sign-up form: it loads the signed-in user, checks the entered fields and
 * sends the form through SeldeNexRepository, reporting each step through LiveData. loadUser should
 * finish before submitForm, because the loaded user's cardState picks which checks isFormValid
 * applies and the stored phone is sent with the request. Until a user loads, both read as absent.
 * The per-field validators push their statuses to one-shot SingleLiveEvent streams so the screen
 * can show errors, while submitState carries the request's LoadResult. validateForm computes a
 * single overall flag on its own and does not touch the per-field streams.
 */
package app.loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.SeldeNexRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import app.validation.PhoneStatus
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.requestparam.LoyaltyProgramFormRequest
import ru.cynetro.chitaigorod.data.remote.response.Empty

class LoyaltyFormViewModel(
    private val userRepository: UserRepository,
    private val seldeNexRepository: SeldeNexRepository,
    private val validator: FormValidator
) : BaseViewModel() {

    private val userResult = MutableLiveData<LoadResult<User>>()

    private val submitState = MutableLiveData<LoadResult<Boolean>>()
    private val formSubmitted = SingleLiveEvent<Empty>()

    private val nameValidity = SingleLiveEvent<NameStatus>()
    private val surnameValidity = SingleLiveEvent<NameStatus>()
    private val emailValidity = SingleLiveEvent<EmailStatus>()
    private val birthdayValidity = SingleLiveEvent<DateOfBirthStatus>()
    private val phoneValidity = SingleLiveEvent<PhoneStatus>()
    private val ruleSuccess = SingleLiveEvent<Boolean>()

    private val formValid = SingleLiveEvent<Boolean>()

    /**
     * Set only by a successful user load and null until then. While null, isFormValid takes the
     * else branch and the phone sent is empty.
     */
    private var currentUser: User? = null

    fun getFormValid(): LiveData<Boolean> = formValid
    fun getSubmitState(): LiveData<LoadResult<Boolean>> = submitState
    fun getFormSubmitted(): LiveData<Empty> = formSubmitted

    fun loadUser() {
        // When signed out, nothing is fetched, so currentUser stays null and userResult is never
        // set.
        if (userRepository.isSignedIn()) {
            userRepository.fetchUser().subscribeSingleWithBlock(::handleUserResult)
        }
    }

    private fun handleUserResult(result: LoadResult<User>) {
        // Only Success replaces currentUser, so Loading and Failure keep any user loaded earlier.
        // Every result, whatever its kind, is still forwarded to userResult.
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                currentUser = result.data
            }
        }

        userResult.value = result
    }

    fun getUserResult(): LiveData<LoadResult<User>> {
        return userResult
    }

    fun getBirthdayValidity(): LiveData<DateOfBirthStatus> {
        return birthdayValidity
    }

    fun getEmailValidity(): LiveData<EmailStatus> {
        return emailValidity
    }

    fun getNameValidity(): LiveData<NameStatus> {
        return nameValidity
    }

    fun getSurnameValidity(): LiveData<NameStatus> {
        return surnameValidity
    }

    fun submitForm(
        name: String,
        surname: String,
        birthday: String,
        email: String,
        isRuleSuccess: Boolean,
        isNotificationSale: Boolean
    ) {
        // A missing phone becomes an empty string, which the card-state-0 branch skips instead of
        // rejecting. On a failed check the method returns without a request; the statuses already
        // published by the validators tell the screen what is wrong.
        val storedPhone = currentUser?.phone ?: ""
        if (!isFormValid(name, surname, birthday, email, storedPhone, isRuleSuccess)) {
            return
        }
        val phone = currentUser?.phone ?: ""

        submitLoyaltyRequest(
            name,
            surname,
            birthday,
            email,
            phone,
            isRuleSuccess,
            isNotificationSale
        ).subscribeSingleToLiveData(submitState)
    }

    /**
     * Fills LoyaltyProgramFormRequest by position as birthday, email, name, surname, notification
     * flag, rule flag, phone. Several of these share a type, so changing either order compiles but
     * silently swaps values.
     */
    private fun submitLoyaltyRequest(
        name: String,
        surname: String,
        birthday: String,
        email: String,
        phone: String,
        isRuleSuccess: Boolean,
        isNotificationSale: Boolean,
    ): Single<Boolean> =
        seldeNexRepository.confirmLoyaltyProgram(
            LoyaltyProgramFormRequest(
                birthday,
                email,
                name,
                surname,
                isNotificationSale,
                isRuleSuccess,
                phone
            )
        )

    /**
     * Uses the same check as checkName but also publishes the status. The returned value lets
     * isFormValid combine results.
     */
    fun validateName(name: String): NameStatus {
        val nameValidity = checkName(name)
        this.nameValidity.value = nameValidity
        return nameValidity
    }

    /**
     * Names and surnames share this one check, passing true as the second argument for both.
     */
    private fun checkName(name: String): NameStatus =
        validator.validateUserName(name, true)

    fun validateForm(
        name: String,
        surname: String,
        birthday: String,
        email: String,
        successLoyaltyRule: Boolean,
        getNotificationSale: Boolean,
    ) {
        // Unlike isFormValid, this checks all four fields and the rule flag whatever the card
        // state, and publishes only the combined flag. Example: name, surname, birthday and email
        // all OK but the rule unchecked gives false.
        val nameValidity = validator.validateUserName(name, true)
        val surnameValidity = validator.validateUserName(surname, true)
        val birthdayValidity = validator.validateDateOfBirth(birthday, "")
        val emailValidity = validator.validateEmail(email)

        this.formValid.value =

            nameValidity == NameStatus.OK
                &&
                surnameValidity == NameStatus.OK
                &&
                birthdayValidity == DateOfBirthStatus.OK
                &&
                emailValidity == EmailStatus.OK
                &&
                successLoyaltyRule
    }

    // With card state 0 only non-empty fields are checked, but the email must be given.
    fun isFormValid(
        name: String, surname: String, birthday: String, email: String, phone: String, isRuleSuccess: Boolean
    ): Boolean =
        if (currentUser?.cardState == 0) {
            // Each check below runs on its own rather than short-circuiting, so every non-empty
            // field publishes its status even after an earlier failure. Example: email valid,
            // other fields empty, rule true gives true; the same with the rule false gives false.
            var valid = email.isNotEmpty() && validateEmail(email) == EmailStatus.OK

            if (name.isNotEmpty() && validateName(name) != NameStatus.OK) {
                valid = false
            }
            if (surname.isNotEmpty() && validateSurname(surname) != NameStatus.OK) {
                valid = false
            }
            if (birthday.isNotEmpty() && validateBirthday(birthday) != DateOfBirthStatus.OK) {
                valid = false
            }
            if (phone.isNotEmpty() && validatePhone(phone) != PhoneStatus.OK) {
                valid = false
            }
            if (!validateRule(isRuleSuccess)) {
                valid = false
            }

            valid
        } else {
            // All three validators run before their results are combined, so all three statuses
            // are published even when the first fails. Surname, phone and the rule flag are not
            // checked on this path.
            val emailStatus = validateEmail(email)
            val emailValidity = emailStatus == EmailStatus.OK
            val nameStatus = validateName(name)
            val nameValidity = nameStatus == NameStatus.OK
            val status = validateBirthday(birthday)
            val birthdayValidity = status == DateOfBirthStatus.OK
            birthdayValidity && nameValidity && emailValidity
        }

    fun validateSurname(surname: String): NameStatus {
        val surnameValidity = checkName(surname)
        this.surnameValidity.value = surnameValidity
        return surnameValidity
    }

    fun validateEmail(email: String): EmailStatus {
        val emailValidity = validator.validateEmail(email)
        this.emailValidity.value = emailValidity
        return emailValidity
    }

    fun validateBirthday(birthday: String): DateOfBirthStatus {
        val birthdayValidity = validator.validateDateOfBirth(birthday, "")
        this.birthdayValidity.value = birthdayValidity
        return birthdayValidity
    }

    fun validatePhone(phone: String): PhoneStatus {
        val phoneValidity = validator.validatePhone(phone)
        this.phoneValidity.value = phoneValidity
        return phoneValidity
    }

    /**
     * Echoes the flag into ruleSuccess so the screen can react, and returns it for isFormValid to
     * combine.
     */
    fun validateRule(isRuleSuccess: Boolean): Boolean {
        this.ruleSuccess.value = isRuleSuccess
        return isRuleSuccess
    }
}
