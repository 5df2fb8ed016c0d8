/*
 * Drives a form for sending an order as a gift: the recipient's name, phone, city and, optionally,
 * a full courier address, plus a choice among courier services loaded for the chosen city. All
 * screen data lives in one MutableStateFlow, which the UI reads through uiState; each setter
 * copies the current state with one part changed, and address edits are routed through
 * AddressInputReducer events. Most setters then call updateSubmitState to recompute the apply
 * button. Picking a city id loads courier services, and submitDelivery turns a valid form into an
 * OrderDelivery that is stored, saved and posted through the delivery LiveData.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift

import address.input.AddressEvent
import address.input.AddressInputReducer
import analytics2.AppAnalyticsManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import delivery.DeliveryState
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.CheckoutInteractor
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.DeliveryPointData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsScreenState.ApplyButtonState
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsScreenState.CityInputState
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressCallback
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel
import app.validation.FormValidator
import app.validation.PhoneStatus

class SearchViewModel(
    private val validator: FormValidator,
    private val orderingRepository: CheckoutInteractor,
    private val addressInputStateReducer: AddressInputReducer,
    private val appAnalyticsManager: AppAnalyticsManager
) : BaseViewModel() , SearchAddressCallback{

    /**
     * Single source of truth for the screen; every change goes through update with a copied state,
     * and uiState exposes it read-only.
     */
    private val stateFlow: MutableStateFlow<GiftReceiverContactsScreenState> =
        MutableStateFlow(GiftReceiverContactsScreenState())

    /**
     * Posts each successfully submitted delivery once, so the screen can react to a submit without
     * replaying it after re-subscription.
     */
    private val deliveryLiveData = SingleLiveEvent<OrderDelivery>()

    /**
     * Remembered courier service id; applyDeliveryPoints uses it to keep a chosen or restored
     * service selected after the list is reloaded.
     */
    private var deliveryId: Long? = null
    /**
     * Passed to loadDeliveryForCityById, so it only affects loads started after setGiftWrap is
     * called.
     */
    private var giftWrap: Boolean = false

    init {
        // The phone field holds only the ten national digits starting with 9; the country code is
        // added later in buildDelivery.
        validator.setPhoneRegex(Regex("9\\d{9}").toString())
    }

    val uiState: StateFlow<GiftReceiverContactsScreenState> = stateFlow.asStateFlow()

    val delivery: LiveData<OrderDelivery>
        get() = deliveryLiveData

    /**
     * Read from the repository on every access, so notifyDeliveryStep sees the checkout state at
     * submit time.
     */
    val checkoutStep: CheckoutInteractor.CheckoutState
        get() = orderingRepository.getCheckoutState()

    fun setGiftWrap(isGiftWrap: Boolean) {
        giftWrap = isGiftWrap
    }

    /**
     * Fills the form from the stored delivery, but only while the state still equals a freshly
     * built default, so it never overwrites input the user has already typed.
     */
    fun restoreGiftDelivery() {
        if (uiState.value != GiftReceiverContactsScreenState()) {
            return
        }
        val storage = orderingRepository.orderingStorage
        val savedDelivery = storage.orderDelivery
        if (savedDelivery != null) {
            // Keeps the last ten characters because the saved phone carries the country prefix
            // added by buildDelivery; a saved phone ending in 9001234567 gives the field value
            // "9001234567".
            val initialPhoneString = savedDelivery.giftReceiverPhone
                ?.takeLast(10)
                .orEmpty()

            stateFlow.update { screenState ->
                val phoneInputState = screenState.phoneInputState.copy(
                    phone = initialPhoneString
                )

                val nameInputState = screenState.nameInputState.copy(
                    name = TextFieldValue(savedDelivery.giftReceiverName.orEmpty())
                )

                val cityInputState = screenState.cityInputState.copy(
                    name = savedDelivery.city.orEmpty(),
                    id = savedDelivery.cityId
                )

                // The address part is rebuilt by the reducer from the saved fields rather than
                // copied directly, so its derived flags stay consistent with the reducer's own
                // rules.
                val addressInputState = addressInputStateReducer.reduce(
                    screenState.addressInputState,
                    AddressEvent.InitWithSavedDataFromStorage(
                        street = savedDelivery.street,
                        house = savedDelivery.house,
                        housing = savedDelivery.housing,
                        structure = savedDelivery.structure,
                        apartment = savedDelivery.apartment,
                        index = savedDelivery.index,
                        comment = savedDelivery.comment,
                        fullAddressWithoutCityAndApartment = savedDelivery.fullAddressWithoutCityAndApartment
                    )
                )

                // The address option is enabled only for a real city id (non-null and non-zero),
                // and it is shown as checked when a street had been saved.
                screenState.copy(
                    phoneInputState = phoneInputState,
                    nameInputState = nameInputState,
                    cityInputState = cityInputState,
                    addressInputState = addressInputState,
                    isAddressKnownEnabled = savedDelivery.cityId != null && savedDelivery.cityId != 0,
                    isAddressKnownChecked = savedDelivery.street.isNullOrEmpty().not()
                )
            }

            // Set before the load so the saved courier service is reselected when the points
            // arrive.
            deliveryId = savedDelivery.deliveryId
            savedDelivery.cityId?.let {
                loadDeliveryPoints(cityId = it)
            }
        }

    }

    fun setBuilding(text: TextFieldValue) = stateFlow.update {
        it.copy(
            addressInputState = addressInputStateReducer.reduce(
                it.addressInputState,
                event = AddressEvent.OnAddressBuildingChanged(text)
            )
        )
    }

    fun setCommentObject(text: TextFieldValue) = stateFlow.update {
        it.copy(
            addressInputState = addressInputStateReducer.reduce(
                it.addressInputState,
                event = AddressEvent.OnAddressCommentChanged(text)
            )
        )
    }

    fun setCommentText(text: String) = stateFlow.update {
        it.copy(
            addressInputState = addressInputStateReducer.reduce(
                it.addressInputState,
                event = AddressEvent.OnAddressCommentHintClick(text)
            )
        )
    }

    fun setFlat(text: TextFieldValue) = stateFlow.update {
        it.copy(
            addressInputState = addressInputStateReducer.reduce(
                it.addressInputState,
                event = AddressEvent.OnAddressFlatChanged(text)
            )
        )
    }

    /**
     * Recomputes the apply button from the current state. A LOADING button stays LOADING.
     * Otherwise the button is ENABLED only if city, name and phone are non-empty, the phone check
     * is neither malformed nor empty (a null result, set while typing, passes), the city has no
     * error, and, when the address option is checked, street, house and index have no errors. In
     * every other case it is DISABLED.
     */
    private fun updateSubmitState() {
        val currentState = uiState.value
        val current = currentState.applyButtonState
        val isNew = if (current == ApplyButtonState.LOADING) {
            ApplyButtonState.LOADING
        } else {
            if (
                currentState.cityInputState.name.isNotEmpty() &&
                currentState.nameInputState.name.text.isNotEmpty() &&
                currentState.phoneInputState.phone.isNotEmpty() &&
                currentState.phoneInputState.phoneValidationResult != PhoneStatus.MALFORMED_PHONE &&
                currentState.phoneInputState.phoneValidationResult != PhoneStatus.EMPTY_PHONE &&
                !currentState.cityInputState.isError &&
                (
                    !currentState.isAddressKnownChecked ||
                        (
                            !currentState.addressInputState.isErrorInStreet &&
                                !currentState.addressInputState.isErrorInHouse &&
                                !currentState.addressInputState.isErrorInIndex
                            )
                    )
            ) {
                ApplyButtonState.ENABLED
            } else {
                ApplyButtonState.DISABLED
            }
        }

        stateFlow.update {
            it.copy(
                applyButtonState = isNew
            )
        }
    }

    /**
     * House, index and street errors feed updateSubmitState, so these setters recompute the button
     * after the reducer runs.
     */
    fun setHouse(text: TextFieldValue) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    uiState.value.addressInputState,
                    event = AddressEvent.OnAddressHouseChanged(text)
                )
            )
        }
        updateSubmitState()
    }

    fun setHousing(text: TextFieldValue) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.OnAddressHousingChanged(text)
                )
            )
        }
    }

    fun setIndex(text: TextFieldValue) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.OnAddressIndexChanged(text)
                )
            )
        }
        updateSubmitState()
    }

    fun setStreet(text: TextFieldValue) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    uiState.value.addressInputState,
                    event = AddressEvent.OnAddressStreetChanged(text)
                )
            )
        }
        updateSubmitState()
    }

    /**
     * Toggling the option changes whether address errors count in updateSubmitState, so the button
     * is recomputed.
     */
    fun setAgreementChecked(isChecked: Boolean) {
        stateFlow.update {
            it.copy(
                isAddressKnownChecked = isChecked
            )
        }
        updateSubmitState()
    }

    fun clearAddress() {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.ResetAddress
                )
            )
        }
    }

    /**
     * Sends DismissAddress, whereas clearAddress sends ResetAddress; what each one clears is
     * decided by the reducer.
     */
    fun clearGiftAddress() {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.DismissAddress
                )
            )
        }
    }

    /**
     * Keeps the list and its selection but sets shownOptionsMaxCount to null and hides the
     * show-all control; if the services are not in Content state, nothing changes.
     */
    fun resetCourierServices() {
        val oldState = uiState.value.courierServicesState
        if (oldState is DeliveryState.Content) {
            stateFlow.update {
                it.copy(
                    courierServicesState = DeliveryState.Content(
                        courierServices = oldState.courierServices,
                        shownOptionsMaxCount = null,
                        isShowAllVisible = false
                    )
                )
            }
        }
    }

    fun setManualInput(isManual: Boolean) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.SwitchManualAddressInput(isManual)
                )
            )
        }
        updateSubmitState()
    }

    /**
     * The phone is validated again here rather than trusting the enabled button. Address fields
     * are checked only when the address option is on.
     */
    fun submitDelivery() {
        val phoneValidationStatus = validator.validatePhone(uiState.value.phoneInputState.phone)
        val isAddressValid = if (uiState.value.isAddressKnownChecked) {
            addressInputStateReducer.isSubmittable(uiState.value.addressInputState)
        } else {
            true
        }

        // On success the delivery is written to the ordering storage and also saved through the
        // repository before the LiveData is posted, so observers reacting to it find it stored.
        if (phoneValidationStatus == PhoneStatus.OK && isAddressValid) {
            val delivery = buildDelivery()

            orderingRepository.orderingStorage.orderDelivery = delivery
            orderingRepository.saveDeliveryResult(delivery)
            deliveryLiveData.value = delivery

            notifyDeliveryStep(checkoutStep, delivery)
        } else {
            // On failure the validation status is kept for display, the address state gets a
            // ClearAddress event from the reducer, and the button is recomputed with the new
            // status.
            stateFlow.update {
                stateFlow.value.copy(
                    phoneInputState = stateFlow.value.phoneInputState.copy(
                        phoneValidationResult = phoneValidationStatus
                    ),
                    addressInputState = addressInputStateReducer.reduce(
                        uiState.value.addressInputState,
                        event = AddressEvent.ClearAddress
                    )
                )
            }
            updateSubmitState()
        }
    }

    /**
     * Result of the separate address search screen; the reducer merges it into the address fields.
     */
    override fun onSearchAddressResult(searchAddressResult: SearchAddressViewModel.SearchAddressResult) {
        stateFlow.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    event = AddressEvent.OnSearchAddressResult(searchAddressResult)
                )
            )
        }
        updateSubmitState()
    }

    /**
     * Builds the order from the current UI state. The courier service is the first one marked
     * selected, or none when the services are not loaded as Content.
     */
    private fun buildDelivery(): OrderDelivery {
        val courierService = when (val sub = uiState.value.courierServicesState) {
            is DeliveryState.Content -> {
                sub.courierServices.find { it.isSelected }
            }

            else -> null
        }

        // Address fields and index are sent only when the address option is checked, otherwise
        // null. The comment is sent only when its field is shown. The phone is the RUSSIA mask
        // code followed by the ten stored digits.
        return OrderDelivery(
            20L,
            Delivery.DeliveryType.COURIER,
            // The service's name goes with selectedCourierService below.
            courierService?.deliveryPrice,
            null,
            null,
            null,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.index.text else null,
            null,
            uiState.value.cityInputState.name,
            uiState.value.cityInputState.id,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.street.text else null,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.house.text else null,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.housing.text else null,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.building.text else null,
            if (uiState.value.isAddressKnownChecked) uiState.value.addressInputState.flat.text else null,
            courierService?.let {
                // Rebuilds the chosen service as the point info that notifyDeliveryStep later
                // reads as selectedCourierService; date, payment and pickpoint data are left null.
                DeliveryPointInfo(
                    deliveryPrice = courierService.deliveryPrice,
                    name = courierService.deliveryServiceName,
                    deliveryId = courierService.id,
                    _featured = courierService.featured,
                    logo = courierService.logo,
                    deliveryDate = null,
                    paymentDescription = null,
                    pickpoints = null,
                    sendingDate = null
                )
            },
            if (uiState.value.addressInputState.isCommentFieldShown) uiState.value.addressInputState.comment.text else null,
            true,
            uiState.value.nameInputState.name.text,
            "${PhoneMask.RUSSIA.code}${uiState.value.phoneInputState.phone}",
        )
    }

    /**
     * Analytics fire only when the checkout state is one of the four listed states; for any other
     * step the submit is saved without tracking.
     */
    private fun notifyDeliveryStep(step: CheckoutInteractor.CheckoutState, orderDelivery: OrderDelivery) {
        if (step == CheckoutInteractor.CheckoutState.STATE_DELIVERY_CONTACTS_OK ||
            step == CheckoutInteractor.CheckoutState.STATE_DELIVERY_OK ||
            step == CheckoutInteractor.CheckoutState.STATE_DELIVERY_PAYMENT_OK ||
            step == CheckoutInteractor.CheckoutState.STATE_OK
        ) {
            // Falls back to an empty name when no courier service was selected.
            appAnalyticsManager.trackDelivery(orderDelivery.selectedCourierService?.name.orEmpty())
            appAnalyticsManager.trackCheckout(
                cart = orderingRepository.getCartForOrder(),
                deliveryType = orderDelivery.type,
                isFirstOrder = orderingRepository.lastOrderPending,
                checkoutValue = orderingRepository.getPurchaseType()
            )
        }
    }

    /**
     * Clears the previous validation result so an old error disappears while the user edits; a
     * null result does not block the button.
     */
    fun setPhone(phone: String) {
        stateFlow.update {
            stateFlow.value.copy(
                phoneInputState = stateFlow.value.phoneInputState.copy(
                    phone = phone,
                    phoneValidationResult = null
                )
            )
        }
        updateSubmitState()
    }

    fun setRecipientName(name: TextFieldValue) {
        stateFlow.update {
            stateFlow.value.copy(
                nameInputState = stateFlow.value.nameInputState.copy(
                    name = name
                )
            )
        }
        updateSubmitState()
    }

    /**
     * Runs the repository Single with side-effect hooks: on subscribe the services switch to
     * Loading and errors are cleared, on error the throwable is stored, and on success
     * applyDeliveryPoints updates the list.
     */
    private fun loadDeliveryPoints(cityId: Int) {
        orderingRepository.loadDeliveryForCityById(cityId, giftWrap)
            .doOnSubscribe(::setLoadingState)
            .doOnError(::setLoadError)
            .doOnSuccess(::applyDeliveryPoints)
            .applySingleSchedulers()
            .subscribe()
    }

    /**
     * Retries for the current city id; does nothing if no city has been picked yet.
     */
    fun reloadDeliveryPoints() {
        uiState.value.cityInputState.id?.let {
            loadDeliveryPoints(it)
        }
    }

    /**
     * A city the backend rejects sets the city error, which keeps the button disabled, and leaves
     * the services in Loading. A null info list is stored as a generic error instead.
     */
    private fun applyDeliveryPoints(data: DeliveryPointData) {
        if (data.isErrorForCity) {
            stateFlow.update {
                it.copy(
                    courierServicesState = DeliveryState.Loading,
                    error = null,
                    cityInputState = it.cityInputState.copy(
                        isError = true
                    )
                )
            }
        } else {
            // By default the first option is selected: index 0 is true, all others are false.
            val options = data.info?.mapIndexed { index, deliveryPointInfo ->
                DeliveryState.Content.CourierServiceDomain(
                    id = deliveryPointInfo.deliveryId,
                    deliveryDate = deliveryPointInfo.deliveryDate,
                    deliveryPrice = deliveryPointInfo.deliveryPrice,
                    deliveryServiceName = deliveryPointInfo.name.orEmpty(),
                    isSelected = index == 0,
                    logo = deliveryPointInfo.logo
                )
            }

            if (options != null) {
                stateFlow.update {
                    val courierServices = options.map { courierService ->
                        if (deliveryId != null) {
                            courierService.copy(
                                isSelected = deliveryId == courierService.id
                            )
                        } else {
                            courierService
                        }
                    }
                    // At most MAX_SIZE options are shown at first. With 5 options the show-all
                    // control is visible (5 > 3); with 3 it is not.
                    it.copy(
                        courierServicesState = DeliveryState.Content(
                            courierServices = courierServices,
                            shownOptionsMaxCount = MAX_SIZE,
                            isShowAllVisible = options.size > MAX_SIZE
                        )
                    )
                }
            } else {
                stateFlow.update {
                    it.copy(
                        error = Throwable()
                    )
                }
            }
        }
        updateSubmitState()
    }

    /**
     * Replaces the whole city state with one built only from the name, so the id and error flag go
     * back to their constructor defaults. Passing the current name again changes nothing.
     */
    fun setCityName(cityName: String) {
        val currentState = uiState.value
        if (currentState.cityInputState.name != cityName) {
            stateFlow.update {
                stateFlow.value.copy(
                    cityInputState = CityInputState(
                        name = cityName
                    )
                )
            }
        }
    }

    /**
     * A new city clears the remembered service so the first option of the new list is selected,
     * and it starts a load. Repeating the same id neither reloads nor resets anything.
     */
    fun setCityId(cityId: Int) {
        val currentState = uiState.value
        val oldCityId = currentState.cityInputState.id
        if (oldCityId == null || oldCityId != cityId) {
            stateFlow.update {
                it.copy(
                    cityInputState = it.cityInputState.copy(
                        id = cityId
                    ),
                    isAddressKnownEnabled = true
                )
            }
            deliveryId = null
            loadDeliveryPoints(cityId)
        }
    }

    /**
     * The id is stored even when services are not loaded, so it applies to the next list that
     * arrives.
     */
    fun selectCourierService(id: Long) {
        deliveryId = id
        val oldState = uiState.value.courierServicesState
        if (oldState is DeliveryState.Content) {
            val courierServices = oldState.courierServices.map {
                it.copy(
                    isSelected = it.id == id
                )
            }
            stateFlow.update {
                // Cast relies on the state still being Content, as checked against the snapshot
                // read above.
                val oldCourierState = it.courierServicesState as DeliveryState.Content
                it.copy(
                    courierServicesState = DeliveryState.Content(
                        courierServices = courierServices,
                        shownOptionsMaxCount = oldCourierState.shownOptionsMaxCount,
                        isShowAllVisible = oldCourierState.isShowAllVisible
                    )
                )
            }
        }
    }

    /**
     * Takes a Disposable only to match doOnSubscribe's callback type; it does not read the
     * argument.
     */
    private fun setLoadingState(disposable: Disposable) {
        stateFlow.update {
            it.copy(
                error = null,
                cityInputState = it.cityInputState.copy(
                    isError = false
                ),
                courierServicesState = DeliveryState.Loading
            )
        }
    }

    private fun setLoadError(e: Throwable) {
        stateFlow.update {
            it.copy(
                error = e
            )
        }
    }

    companion object {
        /**
         * Number of courier options shown before the show-all control is needed.
         */
        const val MAX_SIZE = 3
    }
}
