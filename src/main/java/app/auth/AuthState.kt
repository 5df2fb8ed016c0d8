/*
 * Immutable snapshot of the phone login screen, replaced wholesale through copy by the view model.
 * Its derived properties are recomputed from the selected mask and the load results on every read,
 * so they never go stale against the stored fields.
 */
package app.auth

import app.state.LoadResult
import app.validation.PhoneStatus
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse

data class AuthState(
    val phone: String,
    val isError: Boolean,
    val selectedCounty: LoadResult<SelectedCountryWithInputPhoneMasksV2>,
    val phoneValidation: PhoneStatus?,
    val selectedMask: PhoneMask = PhoneMask.RUSSIA,
    val availablePhoneMask: List<PhoneMask>,
    val authIssueRequest: LoadResult<AuthIssuesResponse>? = null,
    val authIssue: AuthIssuesResponse? = null,
) {
    val selectedCountry: SelectedCountryWithInputPhoneMasksV2?
        get() = selectedCounty.getDataOrNull()

    /**
     * Maps the mask's country code to a fixed display string, and to an empty string for any code
     * not listed.
     */
    val countryFlag: String
        get() = when (selectedMask.countryCode) {
            "RU" -> "\ud83c\uddf7\ud83c\uddfa"
            "BY" -> "\ud83c\udde7\ud83c\uddfe"
            "KZ" -> "\ud83c\uddf0\ud83c\uddff"
            else -> ""
        }

    /**
     * Counts the digits the user must type. For a hint such as "+7 ___ ___-__-__" with code "7",
     * stripping gives "7__________", and removing the prefix leaves 10.
     */
    val phoneLength: Int
        get() = selectedMask.hint
            .replace("+", "")
            .replace(" ", "")
            .replace("-", "")
            .removePrefix(selectedMask.code)
            .length

    /**
     * The phone can be edited while no code request is on its way.
     */
    val isPhoneInputEnabled: Boolean
        get() = authIssueRequest?.isLoading() != true

    /**
     * The code is prepended without a '+' or a separator.
     */
    val fullPhone: String
        get() = "${selectedMask.code}$phone"

    /**
     * A null status means no check has run yet, so only a non-null status other than OK counts as
     * an error.
     */
    fun hasValidationError(): Boolean {
        return phoneValidation != PhoneStatus.OK && phoneValidation != null
    }
}
