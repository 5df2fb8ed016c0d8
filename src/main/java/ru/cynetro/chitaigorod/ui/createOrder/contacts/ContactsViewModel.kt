/*
 * Backs the order contacts screen: it loads name, phone and email from contacts already stored for
 * the checkout or, failing that, from the user profile, together with the phone masks, and keeps
 * everything in one state flow. Input handlers only store text and clear stale error flags, while
 * the validate methods compute the errors and the save button state. Phone text is held without
 * the country code: formatPhone puts the mask separators back before validation, and
 * submitContacts adds the code when saving.
 */
package ru.cynetro.chitaigorod.ui.createOrder.contacts

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import app.contacts.SelectedCountryWithInputPhoneMasks
import app.contacts.UserMaskData
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import app.state.LoadResult
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import app.validation.PhoneStatus

class ContactsViewModel(
    private val userRepository: UserRepository,
    private val orderingRepository: CheckoutInteractor,
    private val locationRepository: CityRepository,
    private val validator: FormValidator,
) : BaseViewModel() {
    /**
     * Single source of screen state; every change goes through update with copy, so writers build
     * on the latest snapshot.
     */
    private val mutableState = MutableStateFlow(ContactsScreenState())
    val state = mutableState.asStateFlow()

    /**
     * Exposed only as read-only LiveData below, so the save confirmation can be raised only from
     * submitContacts.
     */
    private val saveSuccessEvent = SingleLiveEvent<Unit>()
    val saveSuccessEvents: LiveData<Unit> = saveSuccessEvent

    init {
        // The profile country is set before loading starts, so it is already in the state when the
        // contacts arrive.
        mutableState.update { it.copy(selectedCountryInProfile = locationRepository.countryId) }
        loadContacts()
    }

    /**
     * stateFlag starts as IsLoading and becomes IsData in applyContactsState or IsError when
     * loading fails.
     */
    data class ContactsScreenState(
        val fioValidationResult: NameStatus? = null,
        val phoneValidationResult: PhoneStatus? = null,
        val emailValidationResult: EmailStatus? = null,

        val isButtonSaveEnabled: Boolean = false,
        val fio: TextFieldValue = TextFieldValue(""),
        val phone: TextFieldValue = TextFieldValue(""),
        val email: TextFieldValue = TextFieldValue(""),

        val phoneMasks: SelectedCountryWithInputPhoneMasks? = null,
        val maskSelected: PhoneMask? = null,
        val isFioError: Boolean = false,
        val isPhoneError: Boolean = false,
        val isEmailError: Boolean = false,
        val isPostDelivery: Boolean = false,
        val selectedCountryInProfile: Int? = null,
        val stateFlag: LoadState = LoadState.IsLoading,
        val errorThrowable: Throwable? = null,
    )

    private fun loadPhoneMasks(): Single<SelectedCountryWithInputPhoneMasks> {
        /**
         * The country id is read when this method is called, not when the zip subscribes, because
         * Single.just takes an already evaluated value.
         */
        return Single.zip(
            orderingRepository.getPhoneMasks(),
            Single.just(locationRepository.countryId)
        ) { masks, locationId ->
            return@zip SelectedCountryWithInputPhoneMasks(locationId, masks)
        }
    }

    /**
     * Fills the fields from loaded data and validates them. The validation calls must come after
     * the update, because they read the text and isPostDelivery from state.value.
     */
    private fun applyContactsState(
        name: String?,
        phone: String?,
        email: String?,
        isPostDelivery: Boolean,
        maskSelected: PhoneMask?,
        phoneMask: SelectedCountryWithInputPhoneMasks
    ) {
        mutableState.update {
            it.copy(
                fio = TextFieldValue(name.orEmpty()),
                phone = phone?.removePrefix("+")?.let { text ->
                    val maskData = maskSelected
                    // With no mask the code falls back to a single space, so the contains check
                    // below decides the branch.
                    val code = maskData?.code ?: " "
                    // Example: "+79991234567" with code "7" becomes "79991234567"; it contains
                    // "7", so the leading "7" is removed, leaving "9991234567".
                    when (text.contains(code)) {
                        true -> TextFieldValue(text.removePrefix(maskData?.code.orEmpty()))
                        // Without the code, the field gets "9" for the named country and stays
                        // empty for any other.
                        false -> when (maskData?.countryName) {
                            "Россия" -> TextFieldValue("9")
                            else -> TextFieldValue("")
                        }
                    }
                } ?: TextFieldValue(""),
                email = TextFieldValue(email.orEmpty()),
                phoneMasks = phoneMask,
                maskSelected = maskSelected,
                isPostDelivery = isPostDelivery,
                stateFlag = LoadState.IsData
            )
        }
        validateFio()
        validatePhone()
        validateEmail()
        updateSaveEnabled()
    }

    /**
     * Turns the local phone text into the masked form for the validator. Example with hint "+7
     * ___-__" and code "7": there are 5 underscores, and the input "12345" has that length. The
     * placeholder becomes "___-__", index 3 is a separator, so the loop builds "123-45". If that
     * matches shortPattern, the result is "+7 123-45".
     */
    private fun formatPhone(phone: String?, phoneMask: PhoneMask?): String {
        /* достаем количество символов из маски */
        val hintLength = phoneMask?.hint?.count { it == '_' }

        /* обрезаем длину ввода */
        val formattedPhone = phone?.take(hintLength ?: phone.length)
        // Input shorter than the mask, for example "123" against 5 slots, is returned as it was,
        // without separators.
        if (hintLength != formattedPhone?.length) return formattedPhone.orEmpty()

        /* вытаскиваем из маски плейсхолдер и убираем из него код страны */
        val noPhoneCode = phoneMask?.hint?.replace("+", "")?.removePrefix(phoneMask.code)?.trim()

        /* формируем список, в котором будут откидные символы ([_]+9 999-999-99-99) */
        val list: MutableList<Int>? = noPhoneCode?.let {
            val mutableList = mutableListOf<Int>()
            it.indices.forEach { index ->
                if (it[index] == '_') {
                    return@forEach
                } else {
                    mutableList.add(index)
                }
            }
            mutableList
        }

        var truncatedRaw = ""
        var j = 0

        formattedPhone?.let {
            for (i in formattedPhone.indices) {
                val currentChar = formattedPhone[i]
                // Every separator position at the current mask index is copied in before the next
                // digit. Separators after the last digit are never added.
                while (list?.contains(j) == true) {
                    val currMaskChar = noPhoneCode!![j]
                    truncatedRaw += currMaskChar
                    j++
                }
                truncatedRaw += currentChar
                j++
            }
        }

        return if (truncatedRaw.matches(Regex(phoneMask?.shortPattern ?: ""))) {
            "+${phoneMask?.code} $truncatedRaw"
        } else formattedPhone.orEmpty()
    }

    /**
     * The button needs all three error flags clear and all three fields non-empty.
     */
    private fun updateSaveEnabled() {
        mutableState.update {
            it.copy(
                isButtonSaveEnabled = (
                    !it.isFioError &&
                        !it.isEmailError &&
                        !it.isPhoneError &&
                        it.phone.text.isNotEmpty() &&
                        it.email.text.isNotEmpty() &&
                        it.fio.text.isNotEmpty()
                    )
            )
        }
    }

    private fun validateEmail(): Boolean {
        val emailValidation = validator.validateEmail(state.value.email.text)
        mutableState.update {
            it.copy(isEmailError = emailValidation != EmailStatus.OK, emailValidationResult = emailValidation)
        }
        return emailValidation == EmailStatus.OK
    }

    private fun validateFio(): Boolean {
        val fioText = state.value.fio.text
        val fioValidation = validator.validateFlexibleName(fioText)
        // For post delivery, only a full OK_FIO result from the flexible check passes directly.
        // Otherwise OK_FIO or OK_FI passes, and anything else gets the stricter check's status.
        val status = when {
            state.value.isPostDelivery -> {
                when (fioValidation) {
                    NameStatus.OK_FIO -> NameStatus.OK
                    else -> validator.validateFioName(fioText, checkRegex = true)
                }
            }
            fioValidation == NameStatus.OK_FIO || fioValidation == NameStatus.OK_FI -> NameStatus.OK
            else -> validator.validateFirstLastName(fioText, checkRegex = true)
        }
        mutableState.update {
            it.copy(isFioError = status != NameStatus.OK, fioValidationResult = status)
        }
        return status == NameStatus.OK
    }

    private fun validatePhone(): Boolean {
        // The validator sees the masked form from formatPhone, not the raw field text.
        val rawPhone = formatPhone(state.value.phone.text, state.value.maskSelected)
        val phoneValidation = validator.validatePhone(rawPhone)
        mutableState.update {
            it.copy(isPhoneError = phoneValidation != PhoneStatus.OK, phoneValidationResult = phoneValidation)
        }
        return phoneValidation == PhoneStatus.OK
    }

    /**
     * Runs all three validations before the check, so every error flag is refreshed even when an
     * earlier field fails.
     */
    fun submitContacts() {
        val phoneMaskSelected = state.value.maskSelected
        val fio = state.value.fio.text
        val phone = state.value.phone.text
        val email = state.value.email.text

        val isNameValid = validateFio()
        val isPhoneValid = validatePhone()
        val isEmailValid = validateEmail()

        if (isPhoneValid && isNameValid && isEmailValid) {
            val contacts = OrderContacts(
                fio = fio.trim(),
                phone = "${phoneMaskSelected?.code}$phone",
                email = email
            )
            orderingRepository.saveContacts(contacts, saveToCurrentOrderCache = true)
            saveSuccessEvent.value = Unit
        }
    }

    fun refreshEmailState() {
        validateEmail()
        updateSaveEnabled()
    }

    fun refreshFioState() {
        validateFio()
        updateSaveEnabled()
    }

    fun loadContacts() {
        // Post delivery is read once, when loading starts, and passed on to applyContactsState.
        val isPostDelivery = orderingRepository.orderingStorage.orderDelivery?.type == Delivery.DeliveryType.POST
        val orderContacts = orderingRepository.getContacts()
        if (orderContacts != null) {
            loadPhoneMasks().subscribeSingleWithBlock { result ->
                when (result) {
                    is LoadResult.Initial, is LoadResult.Loading -> Unit
                    is LoadResult.Success -> {
                        val data = result.data
                        data.phone = orderContacts.phone
                        // A mask saved in the repository wins. Otherwise the mask is looked up by
                        // the selected country id, with the key "643" as fallback, and the result
                        // is saved back.
                        val maskSelected = if (orderingRepository.getPhoneMask() != null) {
                            orderingRepository.getPhoneMask()
                        } else {
                            data.phoneMasks[data.selectedCountryId.toString()] ?: data.phoneMasks["643"]
                        }
                        orderingRepository.savePhoneMask(maskSelected)
                        applyContactsState(orderContacts.fio, orderContacts.phone, orderContacts.email, isPostDelivery, maskSelected, data)
                    }
                    is LoadResult.Failure -> {
                        val throwable = result.throwable
                        mutableState.update {
                            it.copy(stateFlag = LoadState.IsError, errorThrowable = throwable)
                        }
                    }
                }
            }
        } else {
            // The profile stream is zipped with a one-item Flowable, so at most one combined
            // result arrives.
            userRepository.observeUserChanges().zipWith(loadPhoneMasks().toFlowable()) { first, second -> UserMaskData(first, second) }
                .subscribeFlowableWithBlock { result ->
                when (result) {
                    is LoadResult.Initial, is LoadResult.Loading -> Unit
                    is LoadResult.Success -> {
                        val data = result.data
                        data.mask.phone = "+${data.user.phone}"
                        // In this branch no saved mask or "643" fallback is used, and the chosen
                        // mask is not saved.
                        val maskSelected = data.mask.phoneMasks[data.mask.selectedCountryId.toString()]
                        // The full name is surname, first name and optional second name; trim
                        // removes the trailing space when the second name is missing.
                        applyContactsState("${data.user.surname} ${data.user.firstName} ${data.user.secondName ?: ""}".trim(), data.user.phone, data.user.email, isPostDelivery, maskSelected, data.mask)
                    }
                    is LoadResult.Failure -> {
                        val throwable = result.throwable
                        mutableState.update {
                            it.copy(stateFlag = LoadState.IsError, errorThrowable = throwable)
                        }
                    }
                }
            }
        }
    }

    fun onEmailInput(email: TextFieldValue) {
        mutableState.update {
            it.copy(
                email = email,
                isEmailError = it.email.text == email.text && it.isEmailError
            )
        }
        updateSaveEnabled()
    }

    fun onFioInput(fio: TextFieldValue) {
        mutableState.update {
            it.copy(
                fio = fio,
                isFioError = it.fio.text == fio.text && it.isFioError
            )
        }
        updateSaveEnabled()
    }

    fun onPhoneInput(phone: TextFieldValue) {
        // The allowed length is the hint with "+", spaces and hyphens removed and the code
        // stripped. For example, "+7 ___-__" gives "7_____", then "_____", which is 5.
        val hintLength = state.value.maskSelected?.hint?.replace("+", "")
            ?.replace(" ", "")?.replace("-", "")?.removePrefix(state.value.maskSelected?.code ?: "")?.length

        // Longer input is dropped and the previous text is kept. With no mask the limit is 0, so
        // only an empty field is accepted.
        if (phone.text.length <= (hintLength ?: 0)) {
            mutableState.update {
                it.copy(
                    phone = phone,
                    isPhoneError = it.phone.text == phone.text && it.isPhoneError
                )
            }
        }
        updateSaveEnabled()
    }

    fun revalidatePhone() {
        validatePhone()
        updateSaveEnabled()
    }

    /**
     * Updates the validator pattern and the saved mask, but does not revalidate the current phone;
     * revalidatePhone does that.
     */
    fun selectPhoneMask(phoneMask: PhoneMask?) {
        mutableState.update {
            it.copy(maskSelected = phoneMask)
        }
        validator.setPhoneRegex(phoneMask?.fullPattern)
        orderingRepository.savePhoneMask(phoneMask)
    }
}
