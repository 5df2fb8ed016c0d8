/*
 * Holds the edit-profile form: the load and update results, the typed field values, their
 * validation statuses and the stored personal data. Each field gets derived flags. Active comes
 * from the stored data's isActive. Error needs a non-OK status on an active field. Changed
 * compares the trimmed input, ignoring case, with the stored value, but only when
 * user.profileEditSign is set. isValid and isDataChanged compare against the User rather than the
 * stored personal data.
 */
package app.profile

import app.state.LoadResult
import app.validation.DateOfBirthStatus
import app.validation.EmailStatus
import app.validation.NameStatus
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.response.UserPersonalData

/**
 * userGalvenor decides which fields are active and supplies the stored values that the change flags
 * compare against.
 */
data class EditProfileState(
    val userResult: LoadResult<User>,
    val updateResult: LoadResult<User>? = null,
    private val userGalvenor: UserPersonalData = UserPersonalData.EMPTY,
    val user: User = User.EMPTY,
    val name: String = "",
    val surname: String = "",
    val secondName: String = "",
    val email: String = "",
    val birthDate: String = "",
    val phone: String = "",
    val nameValidation: NameStatus? = null,
    val surnameValidation: NameStatus? = null,
    val secondNameValidation: NameStatus? = null,
    val emailValidation: EmailStatus? = null,
    private val birthDateValidation: DateOfBirthStatus? = null
) {
    /**
     * A null status means the field has not been validated yet, so no error is shown, and an
     * inactive field never reports an error.
     */
    val hasNameError: Boolean
        get() = nameValidation != null && nameValidation != NameStatus.OK && isNameActive
    val isNameActive: Boolean
        get() = userGalvenor.user?.firstName?.isActive ?: true
    /**
     * An empty stored name never counts as changed. For example, input " Anna " against stored
     * "anna" is unchanged, because both are trimmed and compared ignoring case.
     */
    val isNameChanged: Boolean
        get() = if (user.profileEditSign && userName.isNotEmpty()) {
            !name.trim().equals(userName, true)
        } else {
            false
        }
    val userName: String
        get() = userGalvenor.user?.firstName?.value?.trim() ?: ""
    val hasSurnameError: Boolean
        get() = surnameValidation != null && surnameValidation != NameStatus.OK && isSurnameActive
    val isSurnameActive: Boolean
        get() = userGalvenor.user?.surname?.isActive ?: true
    val isSurnameChanged: Boolean
        get() = if (user.profileEditSign && userSurname.isNotEmpty()) {
            !surname.trim().equals(userSurname, true)
        } else {
            false
        }
    val userSurname: String
        get() = userGalvenor.user?.surname?.value?.trim() ?: ""
    /**
     * EMPTY_NAME is not treated as an error here, so a blank second name is allowed.
     */
    val hasSecondNameError: Boolean
        get() = secondNameValidation != null && secondNameValidation != NameStatus.OK && secondNameValidation != NameStatus.EMPTY_NAME && isSecondNameActive
    val isSecondNameActive: Boolean
        get() = userGalvenor.user?.secondName?.isActive ?: true
    val isSecondNameChanged: Boolean
        get() = if (user.profileEditSign && userSecondName.isNotEmpty()) {
            !secondName.trim().equals(userSecondName, true)
        } else {
            false
        }
    val userSecondName: String
        get() = userGalvenor.user?.secondName?.value?.trim() ?: ""
    val hasEmailError: Boolean
        get() = emailValidation != null && emailValidation != EmailStatus.OK && isEmailActive
    val isEmailActive: Boolean
        get() = userGalvenor.user?.email?.isActive ?: true
    val isEmailChanged: Boolean
        get() = if (user.profileEditSign && userEmail.isNotEmpty()) {
            !email.trim().equals(userEmail, true)
        } else {
            false
        }
    val userEmail: String
        get() = userGalvenor.user?.email?.value?.trim() ?: ""
    /**
     * Unlike the other error flags, a null birth-date status counts as an error whenever the field
     * is active.
     */
    val hasBirthDateError: Boolean
        get() = birthDateValidation != DateOfBirthStatus.OK && isBirthDateActive
    /**
     * Unlike the name and email fields, birth date counts as inactive when the stored data lacks
     * it, and so does phone below.
     */
    val isBirthDateActive: Boolean
        get() = userGalvenor.user?.birthDate?.isActive ?: false
    /**
     * The comparison is exact, with no trimming of the input and no ignoring of case, unlike the
     * other changed flags.
     */
    val isBirthDateChanged: Boolean
        get() = user.profileEditSign && userBirthDate.isNotEmpty() && birthDate != userBirthDate
    val isPhoneActive: Boolean
        get() = userGalvenor.user?.phone?.isActive ?: false
    val userBirthDate: String
        get() = userGalvenor.user?.birthDate?.value?.trim() ?: ""

    // With the profile edit sign set the form is always valid; otherwise every field
    // must pass validation and something must differ from the saved user.
    val isValid: Boolean
        get() = user.profileEditSign || (nameValidation == NameStatus.OK
                && surnameValidation == NameStatus.OK
                && (secondNameValidation == NameStatus.OK
                || secondNameValidation == null)
                && emailValidation == EmailStatus.OK
                && birthDateValidation == DateOfBirthStatus.OK
                && isDataChanged)

    /**
     * True when any of the five trimmed inputs differs from the User's value, ignoring case. A
     * null name part on the User never equals a non-null input, so it reads as changed, while a
     * null birth date is compared as an empty string.
     */
    val isDataChanged: Boolean
        get() = !(surname.trim().equals(user.surname?.trim(), true) && name.trim()
            .equals(user.firstName?.trim(), true) && secondName.trim()
            .equals(user.secondName?.trim(), true) && email.trim()
            .equals(user.email.trim(), true) && birthDate.trim()
            .equals((user.birthDate ?: "").trim(), true))
}
