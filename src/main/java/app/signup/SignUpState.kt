/*
 * Immutable snapshot of the sign-up form: the field values, each field's validation result, flags,
 * and the server's sign-up suggestion with its load result. Predicates derive UI decisions from
 * this snapshot. A null validation means the field has not been checked, and it counts as neither
 * error nor OK. Suggestion checks combine the suggestion's availability flag with whether loading
 * it failed with the user-not-found API code.
 */
package app.signup

import androidx.compose.ui.text.input.TextFieldValue
import app.extensions.toParsedError
import app.state.LoadResult
import app.validation.EmailStatus
import app.validation.NameStatus
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionResponse

data class SignUpState(
    val phoneNumber: String = "",
    val issueId: String = "",
    val name: TextFieldValue = TextFieldValue(""),
    val surname: TextFieldValue = TextFieldValue(""),
    val email: TextFieldValue = TextFieldValue(""),
    val nameValidation: NameStatus? = null,
    val surnameValidation: NameStatus? = null,
    val emailValidation: EmailStatus? = null,
    val emailError: String = "",
    val isSubscribe: Boolean = true,
    val isPolicyAgreed: Boolean = false,
    val isLoading: Boolean = false,
    val signUpSuggestion: SignUpSuggestionResponse? = null,
    val signUpSuggestionResult: LoadResult<SignUpSuggestionResponse> = LoadResult.Initial()
) {
    /**
     * A null status is not an error, so a field that has never been validated shows none; the same
     * rule holds for surname and email.
     */
    fun hasNameError() = nameValidation != null && nameValidation != NameStatus.OK

    fun hasSurnameError() = surnameValidation != null && surnameValidation != NameStatus.OK

    fun hasEmailError() = emailValidation != null && emailValidation != EmailStatus.OK

    /**
     * @return true если подсказки, которую можно принять, нет
     * и ошибки "пользователь не найден" тоже нет
     */
    fun isReadyToSubmit(): Boolean = !isAvailableSuggestion() && !isUserNotFound()

    /**
     * @return true если форма заполнена полностью
     */
    fun isFormValid() = nameValidation == NameStatus.OK &&
            surnameValidation == NameStatus.OK &&
            emailValidation == EmailStatus.OK && isPolicyAgreed

    /**
     * Подсказка пришла и ее можно обрабатывать, но она не совпадает с данными на форме
     */
    fun isSuggestionMismatch(): Boolean =
        isSuggestionUsable() &&
                (email.text != signUpSuggestion?.attributes?.email ||
                        name.text != signUpSuggestion!!.attributes!!.firstName ||
                        surname.text != signUpSuggestion!!.attributes!!.lastName)

    /**
     * Есть ли смысл воспринимать полученную подсказку
     */
    fun isSuggestionUsable() = isAvailableSuggestion() && !isUserNotFound()

    /**
     * A missing suggestion, missing attributes, or a null flag all count as unavailable.
     */
    private fun isAvailableSuggestion() = signUpSuggestion?.attributes?.isAvailableStatus ?: false

    /**
     * The extension below already answers false for every state other than Failure.
     */
    private fun isUserNotFound() = signUpSuggestionResult.isFailure() &&
            signUpSuggestionResult.hasUserNotFoundError()

    /**
     * Only a Failure whose parsed code equals the user-not-found code gives true. For example,
     * with an available suggestion and a Success result, isSuggestionUsable is true and
     * isReadyToSubmit is false.
     */
    private fun LoadResult<SignUpSuggestionResponse>.hasUserNotFoundError(): Boolean {
        return when (this) {
            is LoadResult.Failure -> throwable.toParsedError().code == ApiErrorCode.SIGN_UP_GALVENOR_USER_NOT_FOUND.code
            is LoadResult.Loading, is LoadResult.Initial -> false
            is LoadResult.Success -> false
        }
    }
}
