/*
 * Drives a reservation form for one product at one shop and keeps all form fields, field errors,
 * quantity, offline price and submit result in one ReserveCartState flow, exposed through
 * getState. setProduct fills in the product and shop and pushes quantity 1 into an Rx subject.
 * Each distinct non-zero quantity from that subject loads a retail price, but only while a feature
 * flag is on. updateContacts merges the edited fields and revalidates them, writing error texts
 * into the state. submit revalidates every field, checks the ids and quantity, builds a
 * CreateReserveRequest and stores the repository's answer in reserveResult.
 */
package ru.cynetro.chitaigorod.ui.reserves.cart

import androidx.compose.ui.text.input.TextFieldValue
import app.extensions.empty
import app.extensions.orZero
import app.repository.ProductPriceRepository
import app.repository.ReserveRepository
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.state.FeatureFlagsManager
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState.IsData
import app.ui.common.BaseViewModel.Companion.LoadState.IsError
import app.ui.common.BaseViewModel.Companion.LoadState.IsLoading
import app.validation.EmailStatus
import app.validation.FormValidator
import app.validation.NameStatus
import app.validation.PhoneStatus
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveRequest

class ReserveFormViewModel(
    private val reservesRepository: ReserveRepository,
    private val userRepository: UserRepository,
    private val validator: FormValidator,
    private val resourcesRepository: ResourcesRepository,
    private val featureFlagsManager: FeatureFlagsManager,
    private val productRetailPriceRepository: ProductPriceRepository
) : BaseViewModel() {

    /**
     * The single writable copy of the screen state. Every method reads the current value through
     * uiState.value and writes only through state.update.
     */
    private val state = MutableStateFlow(ReserveCartState())
    private val uiState = state.asStateFlow()
    /**
     * Starts at 0. Because of distinctUntilChanged below, 0 is the first value seen, and
     * onQuantityChanged ignores it, so no price is loaded until a real quantity arrives.
     */
    private val quantitySubject = BehaviorSubject.createDefault(0)

    init {
        // Phone input is expected as ten digits starting with 9, without the country code.
        // loadUser trims stored phones to ten digits and submit adds the 7 prefix, both to match
        // this form.
        validator.setPhoneRegex(Regex("9\\d{9}").toString())

        // distinctUntilChanged drops repeated values, so the price is reloaded only when the
        // quantity actually changes. For example, 1, 2, 2 triggers two loads, not three.
        quantitySubject
            .distinctUntilChanged()
            .doOnNext {
                onQuantityChanged(newQuantity = it)
            }
            .subscribe()
            .addDisposable()
    }

    /**
     * Zero is skipped so the subject's default value never starts a request. A shop with a null id
     * is sent as 0 through orZero.
     */
    private fun onQuantityChanged(newQuantity: Int) {
        if ((newQuantity != 0) && featureFlagsManager.isEnabled("offline_price_for_reserve_ANDROID")) {
            loadRetailPrice(uiState.value.shop.id.orZero(), uiState.value.product.id, newQuantity)
        }
    }

    /**
     * Whether the new count is allowed is decided only by reservesRepository.canReserve. On
     * refusal the state and subject stay unchanged and a generic error is posted instead.
     */
    private fun setQuantity(newQuantity: Int, shop: Shop) {
        if (reservesRepository.canReserve(newQuantity, shop)) {
            state.update { it.copy(reservedCount = newQuantity) }
            quantitySubject.onNext(newQuantity)
        } else {
            getMutableErrors().postValue(DEFAULT_ERROR_MESSAGE)
        }
    }

    /**
     * The email is checked only when email notification is on. Otherwise the status is OK and any
     * earlier email error is cleared.
     */
    private fun validateEmail(email: String): Boolean {
        val status = if (uiState.value.isEmailNotify) {
            validator.validateEmail(email)
        } else {
            EmailStatus.OK
        }
        // This when has no else branch, so every EmailStatus value needs its own branch here.
        val message = when (status) {
            EmailStatus.OK -> null
            EmailStatus.EMPTY_EMAIL -> resourcesRepository.getStringById(R.string.error_form_empty_email)
            EmailStatus.MALFORMED_EMAIL -> resourcesRepository.getStringById(R.string.error_form_invalid_email)
        }
        state.update { it.copy(emailError = message) }

        return status == EmailStatus.OK
    }

    /**
     * Any NameStatus other than OK, EMPTY_NAME and NAME_TOO_SHORT falls into the else branch and
     * gets the too-long message.
     */
    private fun validateName(name: String): Boolean {
        val status = validator.validateUserName(name)
        val message = when (status) {
            NameStatus.OK -> null
            NameStatus.EMPTY_NAME -> resourcesRepository.getStringById(R.string.error_form_empty_name)
            NameStatus.NAME_TOO_SHORT -> resourcesRepository.getStringById(R.string.error_form_name_too_short)
            else -> resourcesRepository.getStringById(R.string.error_name_too_long)
        }
        state.update { it.copy(nameError = message) }

        return status == NameStatus.OK
    }

    private fun validatePhone(phone: String): Boolean {
        val status = validator.validatePhone(phone)
        val message = when (status) {
            PhoneStatus.OK -> null
            PhoneStatus.EMPTY_PHONE -> resourcesRepository.getStringById(R.string.error_form_empty_phone)
            PhoneStatus.MALFORMED_PHONE -> resourcesRepository.getStringById(R.string.error_form_invalid_phone)
        }
        state.update { it.copy(phoneError = message) }

        return status == PhoneStatus.OK
    }

    /**
     * Uses the same validateUserName rules as the first name, but with surname-specific texts for
     * the empty and too-short cases.
     */
    private fun validateSurname(surname: String): Boolean {
        val status = validator.validateUserName(surname)
        val message = when (status) {
            NameStatus.OK -> null
            NameStatus.EMPTY_NAME -> resourcesRepository.getStringById(R.string.error_form_empty_surname)
            NameStatus.NAME_TOO_SHORT -> resourcesRepository.getStringById(R.string.error_form_surname_too_short)
            else -> resourcesRepository.getStringById(R.string.error_name_too_long)
        }
        state.update { it.copy(surnameError = message) }

        return status == NameStatus.OK
    }

    /**
     * The result is only stored in reserveResult. The UI observing getState is what reacts to
     * success or failure.
     */
    private fun submitReserve(createReserveRequest: CreateReserveRequest) {
        reservesRepository
            .createReserve(createReserveRequest)
            .subscribeSingleWithBlock { result ->
                state.update { it.copy(reserveResult = result) }
            }
    }

    private fun checkEmail(email: String) = validateEmail(email)
    private fun checkName(name: String) = validateName(name)
    private fun checkPhone(phone: String) = validatePhone(phone)
    private fun checkSurname(surname: String) = validateSurname(surname)


    /**
     * pickpointId is the shop id taken from the state, and productQuantity is the quantity that
     * triggered the load.
     */
    private fun loadRetailPrice(pickpointId: Int, productId: Int, productQuantity: Int) {
        productRetailPriceRepository.getProductRetailPrice(pickpointId, productId, productQuantity)
            .subscribeSingleWithBlock {
                // Initial leaves the previous offlinePriceState as it is. Loading and Failure
                // replace it with a loading or error state.
                when (it) {
                    is LoadResult.Success -> {
                        state.update { uiState ->
                            val data = it.data?.totalPrice
                            // If discounted parses, finalPrice is discounted and
                            // priceWithoutDiscount is retail. For example, retail "500" and discounted
                            // "450" give 450 and 500. If discounted is missing, finalPrice is
                            // retail and priceWithoutDiscount is null. A missing retail price is shown
                            // as an error.
                            val offlinePrice = if (data?.retail != null) {
                                ReserveCartState.OfflinePriceState(
                                    state = IsData,
                                    finalPrice = data.discounted?.toFloatOrNull()
                                        ?: data.retail?.toFloatOrNull(),
                                    priceWithoutDiscount = if (data.discounted?.toFloatOrNull() != null) data.retail?.toFloatOrNull() else null
                                )
                            } else {
                                // A missing retail value counts as an error even when a discounted
                                // value is present.
                                ReserveCartState.OfflinePriceState(IsError)
                            }

                            uiState.copy(
                                offlinePriceState = offlinePrice
                            )
                        }
                    }

                    is LoadResult.Initial -> Unit

                    is LoadResult.Loading ->
                        state.update { uiState ->
                            uiState.copy(
                                offlinePriceState = ReserveCartState.OfflinePriceState(
                                    IsLoading
                                )
                            )
                        }

                    is LoadResult.Failure -> {
                        it.throwable
                        state.update { uiState ->
                            uiState.copy(
                                offlinePriceState = ReserveCartState.OfflinePriceState(
                                    IsError
                                )
                            )
                        }
                    }
                }

            }
    }

    /**
     * All four checks run before the results are combined, so every field's error text is
     * refreshed. Chaining the calls with && would stop at the first invalid field and leave the
     * later errors stale.
     */
    private fun validateForm(name: String, surname: String, email: String, phone: String): Boolean {
        val isSurnameValid = checkSurname(surname)
        val isNameValid = checkName(name)
        val isPhoneValid = checkPhone(phone)
        val isEmailValid = checkEmail(email)

        return isSurnameValid && isNameValid && isPhoneValid && isEmailValid
    }

    fun updateContacts(
        surname: TextFieldValue? = null,
        name: TextFieldValue? = null,
        secondName: TextFieldValue? = null,
        phone: TextFieldValue? = null,
        email: TextFieldValue? = null,
        isEmailNotify: Boolean? = null,
        isPhoneNotify: Boolean? = null
    ) {
        // A null argument keeps the current value, so callers pass only the fields that changed.
        state.update {
            it.copy(
                name = name ?: uiState.value.name,
                surname = surname ?: uiState.value.surname,
                secondName = secondName ?: uiState.value.secondName,
                email = email ?: uiState.value.email,
                phone = phone ?: uiState.value.phone,
                isPhoneNotify = isPhoneNotify ?: uiState.value.isPhoneNotify,
                isEmailNotify = isEmailNotify ?: uiState.value.isEmailNotify,
            )
        }

        // Only the passed fields are revalidated, so untouched fields do not show errors yet. The
        // email is always rechecked because its rule depends on isEmailNotify, which may have been
        // the only thing that changed.
        name?.let { checkName(it.text) }
        surname?.let { checkSurname(it.text) }
        phone?.let { checkPhone(it.text) }
        checkEmail(uiState.value.email.text)
    }

    fun submit() {
        val productId = uiState.value.product.id
        val shopId = uiState.value.shop.id.orZero()
        val quantity = uiState.value.reservedCount
        val formIsValid = validateForm(
            name = uiState.value.name.text,
            surname = uiState.value.surname.text,
            email = uiState.value.email.text,
            phone = uiState.value.phone.text
        )

        // An invalid form returns silently, because the field errors are already written into the
        // state by validateForm.
        if (!formIsValid) {
            return
        }
        // A null shop id arrives here as 0 through orZero, so a missing shop, product or zero
        // quantity all end in the same posted message.
        if (productId == 0 || shopId == 0 || quantity == 0) {
            getMutableErrors().postValue("Что-то пошло не так.")
            return
        }
        // The email is sent only when email notification is on, and null otherwise.
        val email =
            if (uiState.value.isEmailNotify) uiState.value.email.text else null
        // The phone is entered without the country code
        val phone = uiState.value.phone.text.filter { it.isDigit() }.let { "7${it}" }
        val surname = uiState.value.surname.text
        val name = uiState.value.name.text
        val secondName = uiState.value.secondName.text

        submitReserve(
            CreateReserveRequest(
                email = email,
                name = name,
                notifyEmail = uiState.value.isEmailNotify,
                notifySms = uiState.value.isPhoneNotify,
                phone = phone,
                pickpointId = shopId,
                quantity = quantity,
                productId = productId,
                secondName = secondName,
                surname = surname
            )
        )
    }

    /**
     * Reuses setQuantity, so the repository's canReserve rule also decides whether the count may
     * go down.
     */
    fun decreaseQuantity() {
        setQuantity(
            newQuantity = uiState.value.reservedCount - 1,
            shop = uiState.value.shop
        )
    }

    fun getState(): StateFlow<ReserveCartState> = uiState

    fun loadUser() {
        // Every Success emission overwrites all contact fields, including edits the user already
        // typed. Other results are ignored.
        userRepository.observeUserChanges().subscribeFlowableWithBlock {
            if (it is LoadResult.Success) {
                // takeLast(10) strips a leading country code to fit the ten-digit input. For
                // example, "+79001234567" becomes "9001234567".
                val user = it.data
                state.update { uiState ->
                    uiState.copy(
                        name = TextFieldValue(user.firstName ?: String.empty()),
                        surname = TextFieldValue(user.surname ?: String.empty()),
                        secondName = TextFieldValue(user.secondName ?: String.empty()),
                        email = TextFieldValue(user.email),
                        phone = TextFieldValue(user.phone.takeLast(10))
                    )
                }
            }
        }
    }

    fun increaseQuantity() {
        setQuantity(
            newQuantity = uiState.value.reservedCount + 1,
            shop = uiState.value.shop
        )
    }

    /**
     * Quantity 1 is pushed only when the shop has an id. Because of distinctUntilChanged, it
     * triggers a price load only if the subject's last value was not already 1.
     */
    fun setProduct(product: ProductMainInfo, shop: Shop) {
        state.update {
            it.copy(
                product = product,
                shop = shop
            )
        }
        if (shop.id != null) {
            quantitySubject.onNext(1)
        }
    }
}
