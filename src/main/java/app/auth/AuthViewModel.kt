/*
 * Drives the phone login screen through one MutableStateFlow of AuthState, updating it by copying
 * the current value each time. loadPhoneMasks zips the repository's masks with country id 643 and
 * hands the result to handleMasksResult. That fills selectedCounty and availablePhoneMask, and for
 * other ids also switches the selected mask. selectMask and that branch keep the validator's phone
 * regex in step with the selected mask, and setFormattedPhone depends on this when it validates
 * the formatted number. submitPhone asks the user repository for auth issues. handleSubmitResult
 * stores each stage of that request, which also locks phone input while it is loading, and pushes
 * parsed failure messages to the shared error stream.
 */
package app.auth

import app.extensions.toParsedError
import app.repository.UserRepository as AuthRepository
import app.repository.CityRepository
import app.repository.PhoneMaskLoader
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.validation.FormValidator
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse

class AuthViewModel(
    private val phoneMaskRepository: PhoneMaskLoader,
    private val locationRepository: CityRepository,
    private val userRepository: AuthRepository,
    private val validator: FormValidator,
) : BaseViewModel() {

    /**
     * Starts with no phone, no validation, masks not yet requested and an empty mask list, while
     * selectedMask takes the PhoneMask.RUSSIA default.
     */
    private val mutableState = MutableStateFlow(
        AuthState(
            phone = "",
            isError = false,
            selectedCounty = LoadResult.Initial(),
            phoneValidation = null,
            availablePhoneMask = emptyList(),
        ),
    )

    val state: StateFlow<AuthState> = mutableState.asStateFlow()

    private fun createSelectedCountry(
        masks: Map<String, PhoneMask>,
        locationId: Int,
    ): SelectedCountryWithInputPhoneMasksV2 {
        return SelectedCountryWithInputPhoneMasksV2(
            selectedCountryId = locationId,
            phoneMasks = masks,
        )
    }

    /**
     * The result is stored first so observers see Loading and Failure too; the two later passes
     * act only on finished results.
     */
    private fun handleMasksResult(result: LoadResult<SelectedCountryWithInputPhoneMasksV2>) {
        mutableState.value = mutableState.value.copy(selectedCounty = result)
        if (result !is LoadResult.Loading) {
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {}
                is LoadResult.Success -> {
                    // Destructures into selectedCountryId and phoneMasks.
                    val (country, phoneMasks) = result.data
                    // Masks are keyed by the id written as a decimal string, so id 643 looks up
                    // "643". A missing map or key falls back to PhoneMask.RUSSIA.
                    val mask = phoneMasks?.get(country.toString()) ?: PhoneMask.RUSSIA
                    val rusMask = phoneMasks?.get("643") ?: PhoneMask.RUSSIA
                    // Always two entries; when the id is 643, both are the same mask.
                    val masks = listOf(mask, rusMask)
                    // For id 643, selectedMask keeps its current value and the validator regex is
                    // left unchanged.
                    if (country != 643) {
                        mutableState.value = mutableState.value.copy(selectedMask = masks.first())
                        setValidationPattern(masks.first().fullPattern)
                    }
                    mutableState.value = mutableState.value.copy(availablePhoneMask = masks)
                }
                is LoadResult.Failure -> {}
            }
        }
        if (result !is LoadResult.Loading) {
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {}
                is LoadResult.Success -> {}
                is LoadResult.Failure -> {
                    // Failures surface only as a message on the shared error stream;
                    // selectedCounty still holds the Failure.
                    getMutableErrors().value = result.throwable.toParsedError().message
                }
            }
        }
    }

    fun updatePhone(phone: String) {
        // Editing the phone drops the previous validation result so a stale error is not shown for
        // the new text.
        mutableState.value = mutableState.value.copy(phone = phone, phoneValidation = null)
    }

    fun clearError() {
        // Dropping authIssueRequest also re-enables phone input, because isPhoneInputEnabled reads
        // its loading state.
        mutableState.value = mutableState.value.copy(isError = false, phoneValidation = null, authIssueRequest = null)
    }

    fun clearValidation() {
        mutableState.value = mutableState.value.copy(phoneValidation = null)
    }

    fun submitPhone(phone: String) {
        // The phone is sent as given; nothing here checks validation or an in-flight request
        // first.
        userRepository.requestAuthIssues(phone)
            .subscribeSingleWithBlock {
                handleSubmitResult(it)
            }
    }

    private fun handleSubmitResult(result: LoadResult<AuthIssuesResponse>) {
        // Stored before anything else so isPhoneInputEnabled turns false during Loading.
        mutableState.value = mutableState.value.copy(authIssueRequest = result)
        val isLoading = result is LoadResult.Loading
        if (!isLoading) {
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {}
                is LoadResult.Success -> {}
                is LoadResult.Failure -> {
                    getMutableErrors().value = result.throwable.toParsedError().message
                }
            }
        }
        if (!isLoading) {
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> {}
                is LoadResult.Success -> {
                    val ai = result.data
                    // Only a success replaces authIssue, so after a failure the earlier response
                    // stays in state.
                    mutableState.value = mutableState.value.copy(authIssue = ai)
                }
                is LoadResult.Failure -> {}
            }
        }
    }

    fun loadPhoneMasks() {
        // The server's masks (the built-in ones when the call fails) are zipped with country id 643.
        val observable1 = phoneMaskRepository.loadPhoneMasks()
        val observable2 = Single.just(643)
        // Emits once, after both sources succeed, pairing the mask map with the fixed id.
        val zipObservables = Single.zip(observable1, observable2) {
            masks, country ->
            createSelectedCountry(masks, country)
        }
        zipObservables.subscribeSingleWithBlock {
            handleMasksResult(it)
        }
    }

    fun setValidationPattern(regexPattern: String) {
        validator.setPhoneRegex(regexPattern)
    }

    fun selectMask(mask: PhoneMask) {
        // The phone is cleared because digits typed for one mask need not fit another mask's slot
        // count.
        mutableState.value = mutableState.value.copy(
            phone = "",
            phoneValidation = null,
            selectedMask = mask,
        )
        setValidationPattern(mask.fullPattern)
    }

    /**
     * Inserts the mask's literal characters between the entered digits and prefixes the country code
     * when the result matches the mask's short pattern.
     */
    fun formatPhone(rawPhone: String?, mask: PhoneMask?): String {
        // The number of '_' slots is how many digits the mask takes. With no mask this is null and
        // the whole input is kept.
        val maskLiteralsOnly = mask?.hint?.count { it == '_' }
        val rawPhoneSubstring = rawPhone?.take(maskLiteralsOnly ?: rawPhone.length)
        // Input shorter than the mask, or with no mask, is returned unformatted. Longer input has
        // already been cut to the slot count.
        if (maskLiteralsOnly != rawPhoneSubstring?.count()) {
            return rawPhoneSubstring ?: ""
        }
        // For a hint such as "+7 ___ ___-__-__" and code "7", this leaves "___ ___-__-__".
        val maskSubstring = mask?.hint?.replace("+", "")?.removePrefix(mask.code)?.trim()
        // Positions of the literal characters in that example are 3, 7 and 10.
        val literalIndices = maskSubstring?.indices?.filter { i -> maskSubstring[i] != '_' }
        var maskRawString = ""
        var maskIndex = 0
        rawPhoneSubstring?.indices?.forEach { i ->
            val phoneChar = rawPhoneSubstring[i]
            // Before each digit, every literal at the current position is copied. With
            // "9123456789" this yields "912 345-67-89".
            while (literalIndices?.contains(maskIndex) == true) {
                maskRawString += maskSubstring!![maskIndex]
                maskIndex++
            }
            maskRawString += phoneChar
            maskIndex++
        }
        // That example becomes "+7 912 345-67-89" if shortPattern matches. Otherwise the truncated
        // raw digits are returned.
        return if (Regex(mask?.shortPattern ?: "").matches(maskRawString)) {
            "+${mask?.code} $maskRawString"
        } else {
            rawPhoneSubstring ?: ""
        }
    }

    fun setFormattedPhone(userPhone: String) {
        // Only phoneValidation changes here; the stored phone stays raw.
        mutableState.value = mutableState.value.copy(
            phoneValidation = validator.validatePhone(formatPhone(userPhone, mutableState.value.selectedMask)),
        )
    }
}
