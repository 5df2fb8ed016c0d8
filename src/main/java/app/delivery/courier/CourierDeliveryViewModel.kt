/*
 * Holds the courier-delivery screen state: address fields changed through AddressInputReducer
 * events, and a list of courier services built from a Delivery. refreshDelivery either reuses the
 * courier delivery kept in the ordering storage or loads the courier tab, and both paths end in
 * applyDelivery, which picks a default service and fills the state. submitAddress checks the
 * postal index with the repository, and only on success writes the entered address and chosen
 * service into the Delivery and emits it on tabs. The private delivery field links these paths:
 * applyDelivery sets it and submitOrderDelivery reads it.
 */
package app.delivery.courier

import androidx.compose.ui.text.input.TextFieldValue
import address.input.AddressEvent
import address.input.AddressInputReducer
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import delivery.DeliveryState
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.CheckoutInteractor
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabInfo
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.toOrderDelivery
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressCallback
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel
import app.state.LoadResult

/**
 * Also receives address search results through SearchAddressCallback and feeds them to the same
 * reducer as the typed fields.
 */
class CourierDeliveryViewModel(
    private val addressInputStateReducer: AddressInputReducer,
    private val orderingRepository: CheckoutInteractor
) : BaseViewModel(), SearchAddressCallback {
    val state: StateFlow<DeliveryCourierScreenState>
    val tabs: LiveData<DeliveryTab>

    /**
     * Every write in this class goes through update, which applies the lambda atomically and may
     * rerun it, so each lambda only builds a copy of the current state.
     */
    private val mutableState = MutableStateFlow(DeliveryCourierScreenState())

    /**
     * Written only by submitOrderDelivery and exposed read-only as tabs.
     */
    private val tabEvent = SingleLiveEvent<DeliveryTab>()

    /**
     * Set only by applyDelivery; while it is still null, submitOrderDelivery returns without
     * emitting a tab.
     */
    private var delivery: Delivery? = null
    /**
     * One-shot flag: refreshDelivery consumes it by skipping a single refresh and resetting it to
     * false.
     */
    private var skipReload = false

    init {
        state = mutableState.asStateFlow()
        tabs = tabEvent
    }

    fun setStreet(street: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressStreetChanged(street))) }
    }

    fun setHouse(house: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressHouseChanged(house))) }
    }

    fun setHousing(housing: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressHousingChanged(housing))) }
    }

    fun setBuilding(building: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressBuildingChanged(building))) }
    }

    fun setFlat(flat: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressFlatChanged(flat))) }
    }

    fun setIndex(index: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressIndexChanged(index))) }
    }

    /**
     * Sends the text as a hint-click event, unlike setCommentBlock, which sends the edited field
     * value.
     */
    fun setComment(comment: String) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressCommentHintClick(comment))) }
    }

    fun setCommentBlock(comment: TextFieldValue) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnAddressCommentChanged(comment))) }
    }

    fun setManualMode(isManual: Boolean) {
        mutableState.update {
            it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.SwitchManualAddressInput(isManual)))
        }
    }

    fun submitAddress() {
        // The order update runs only inside the success callback of the index check, so nothing is
        // emitted while the request is pending or after it fails.
        if (addressInputStateReducer.isSubmittable(mutableState.value.addressInputState)) {
            checkAvailability { submitOrderDelivery() }
        } else {
            // When the reducer reports the address as not submittable, the address is cleared
            // instead of being checked.
            mutableState.update {
                it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.ClearAddress))
            }
        }
    }

    fun clearCourierSelection() = mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.ResetAddress)) }

    /**
     * Call before an action that would trigger refreshDelivery when the current state should be
     * kept as is.
     */
    fun skipNextReload() {
        skipReload = true
    }

    /**
     * Does nothing unless the services are already loaded. For services with ids 1, 2 and 3,
     * selecting 2 marks only 2; an unknown id such as 9 leaves none selected.
     */
    fun selectCourierService(id: Long) {
        (state.value.courierServicesState as? DeliveryState.Content)?.let { content ->
            val courierServices = content.courierServices.map {
                it.copy(isSelected = it.id == id)
            }
            mutableState.update {
                // The cap and the show-all flag are carried over from the current Content, so only
                // the selection changes.
                it.copy(
                    courierServicesState = DeliveryState.Content(
                        courierServices = courierServices,
                        shownOptionsMaxCount = (it.courierServicesState as DeliveryState.Content).shownOptionsMaxCount,
                        isShowAllVisible = (it.courierServicesState as DeliveryState.Content).isShowAllVisible
                    )
                )
            }
        }
    }

    /**
     * Keeps the list and its selection, but drops the MAX_ITEMS cap value and hides the show-all
     * control.
     */
    fun clearCourierServices() {
        (state.value.courierServicesState as? DeliveryState.Content)?.let { content ->
            mutableState.update {
                it.copy(
                    courierServicesState = DeliveryState.Content(
                        courierServices = content.courierServices,
                        shownOptionsMaxCount = null,
                        isShowAllVisible = false
                    )
                )
            }
        }
    }

    fun clearAddressSelection() = mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.DismissAddress)) }

    /**
     * A stored courier delivery that already has deliveryPointData is applied directly; otherwise
     * the courier tab is fetched again.
     */
    fun refreshDelivery() {
        if (!skipReload) {
            if (orderingRepository.orderingStorage.courierDelivery?.deliveryPointData == null) {
                loadDeliveryTabs()
            } else {
                orderingRepository.orderingStorage.courierDelivery?.let { applyDelivery(it) }
            }
        } else {
            skipReload = false
        }
    }

    /**
     * The reducer decides how the search result maps onto the individual address fields.
     */
    override fun onSearchAddressResult(searchAddressResult: SearchAddressViewModel.SearchAddressResult) {
        mutableState.update { it.copy(addressInputState = addressInputStateReducer.reduce(it.addressInputState, AddressEvent.OnSearchAddressResult(searchAddressResult))) }
    }

    private fun submitOrderDelivery() {
        // Reads a local copy so the nullable field is checked once.
        val delivery = this.delivery ?: return
        // The field values are copied from the current text; if _orderDelivery is null, every copy
        // in this method leaves it null.
        delivery._orderDelivery = delivery._orderDelivery?.copy(
            street = mutableState.value.addressInputState.street.text,
            house = mutableState.value.addressInputState.house.text,
            housing = mutableState.value.addressInputState.housing.text,
            structure = mutableState.value.addressInputState.building.text,
            apartment = mutableState.value.addressInputState.flat.text,
            index = mutableState.value.addressInputState.index.text,
            comment = mutableState.value.addressInputState.comment.text
        )
        // Picks the entry of delivery.info whose deliveryId matches the id of the service marked
        // selected in the state.
        delivery._orderDelivery?.selectedCourierService = delivery.info?.firstOrNull { deliveryPoint ->
            deliveryPoint.deliveryId == (mutableState.value.courierServicesState as? DeliveryState.Content)
                ?.courierServices
                ?.firstOrNull { it.isSelected }
                ?.id
        }
        // Price and date follow the chosen service, so they become null when no entry matched.
        delivery._orderDelivery = delivery._orderDelivery?.copy(
            deliveryPrice = delivery._orderDelivery?.selectedCourierService?.deliveryPrice,
            deliveryDate = delivery._orderDelivery?.selectedCourierService?.deliveryDate
        )
        // The delivery is wrapped as the only shipment type of a COURIER tab and also set as its
        // selectedDelivery.
        tabEvent.value = DeliveryTab(
            DeliveryTabInfo(
                available = delivery.available,
                type = DeliveryTabType.COURIER,
                featured = delivery.featured,
                shipmentTypes = listOf(delivery)
            ),
            true
        )
            .also { tab ->
                tab.selectedDelivery = delivery
            }
    }

    private fun checkAvailability(onSuccess: () -> Unit) {
        // True when the cart holds preorder data; id and count below are null when it does not.
        val cartId = orderingRepository.orderingStorage.preorderCartData != null
        val id = orderingRepository.orderingStorage.preorderCartData?.productEntity?.id
        val count = orderingRepository.orderingStorage.preorderCartData?.productEntity?.quantity
        // Loading states show the progress flag; on failure the reducer receives the error message
        // as an index validation error and the flag returns to IsData so the form stays usable.
        observeResult(
            orderingRepository.checkIndex(
                mutableState.value.addressInputState.index.text,
                cartId, id, count
            ).applySingleSchedulers()
        ) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading -> {
                    mutableState.update {
                        it.copy(stateFlag = LoadState.IsLoading)
                    }
                }
                is LoadResult.Success -> {
                    mutableState.update { it.copy(stateFlag = LoadState.IsData) }
                    // Runs after the flag is set to IsData, so the screen leaves loading before
                    // the tab is emitted.
                    onSuccess()
                }
                is LoadResult.Failure -> mutableState.update { currentState ->
                    currentState.copy(
                        addressInputState = addressInputStateReducer.reduce(currentState.addressInputState, AddressEvent.IndexValidationFailed(result.throwable.message)),
                        stateFlag = LoadState.IsData
                    )
                }
            }
        }
    }

    /**
     * Zips the courier tab with the last order info; the last order info is fetched only when the
     * storage holds a courier delivery, and its errors become LastOrderInfo.EMPTY, so only a
     * failing tab load reaches Failure.
     */
    fun loadDeliveryTabs() {
        observeResult(
            Single.zip(
                orderingRepository.loadDeliveryTab(DeliveryTabType.COURIER),
                orderingRepository.orderingStorage.courierDelivery?.let { delivery ->
                    orderingRepository.getPaymentCompletionDataForDelivery(delivery.id)
                        .onErrorResumeNext { Single.just(LastOrderInfo.EMPTY) }
                } ?: Single.just(LastOrderInfo.EMPTY)
            ) { tab: DeliveryTab, lastOrderInfo: LastOrderInfo ->
                tab to lastOrderInfo
            }
        ) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading -> {
                    mutableState.update {
                        it.copy(stateFlag = LoadState.IsLoading)
                    }
                }
                is LoadResult.Success -> {
                    // Uses the first COURIER-type delivery of the loaded tab.
                    val courierDelivery = result.data.first.deliveries
                        ?.firstOrNull { it.type == Delivery.DeliveryType.COURIER }
                    if (courierDelivery != null) {
                        // A saved order delivery takes priority; the last order info fills it only
                        // when it is missing. A non-EMPTY second value only comes from the branch
                        // where the storage held a courier delivery when the zip was built.
                        if (courierDelivery._orderDelivery == null && result.data.second != LastOrderInfo.EMPTY)
                            courierDelivery._orderDelivery =
                                result.data.second.toOrderDelivery(orderingRepository.orderingStorage.courierDelivery!!.id)
                        applyDelivery(courierDelivery)
                    } else {
                        // A tab without a courier delivery is shown as an error with a bare
                        // Throwable.
                        mutableState.update { it.copy(stateFlag = LoadState.IsError, errorThrowable = Throwable()) }
                    }
                }
                is LoadResult.Failure -> mutableState.update {
                        // The request error is kept for the screen to display.
                        it.copy(stateFlag = LoadState.IsError, errorThrowable = result.throwable)
                    }
            }
        }
    }

    private fun applyDelivery(delivery: Delivery) {
        var selectedDeliveryId: Long? = null
        // Without an optimal option, the cheapest one becomes optimal if it arrives no later than the fastest one
        delivery.info?.firstOrNull { it.featured == Delivery.DeliveryFeatured.OPTIMAL } ?: run {
            // Both private marks must exist. For example, with the cheapest arriving at time 1000
            // and the fastest at 2000, the cheapest is promoted; a missing date counts as 0, so a
            // cheapest option without a date is always promoted.
            if (delivery.info
                    ?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.FASTEST } != null
                && delivery.info
                    ?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.CHEAPEST } != null
                && (delivery.info
                    ?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.CHEAPEST }
                    ?.deliveryDate?.time ?: 0L) <= (delivery.info
                    ?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.FASTEST }
                    ?.deliveryDate?.time ?: 0L)
            ) {
                // The fastest entry loses its local mark so that only one entry shows as optimal.
                delivery.info?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.FASTEST }?.localFeatured = Delivery.DeliveryFeatured.EMPTY
                delivery.info?.firstOrNull { it.privateFeatured == Delivery.DeliveryFeatured.CHEAPEST }?.localFeatured = Delivery.DeliveryFeatured.OPTIMAL
            }
        }
        // With no saved service the elvis gives -1, so the default selection below is used.
        if ((delivery.orderDelivery.selectedCourierService?.deliveryId ?: -1L) >= 0L) {
            // A saved id is used even if no entry in info has it; then no service is marked
            // selected below.
            selectedDeliveryId = delivery.orderDelivery.selectedCourierService?.deliveryId
        } else {
            // Reached when there is no saved service or its deliveryId is negative. The order is optimal,
            // then fastest, then the first entry, or null when info is empty or absent.
            val optimalId = delivery.info
                .orEmpty()
                .firstOrNull { it.featured == Delivery.DeliveryFeatured.OPTIMAL }
                ?.deliveryId
            val fastestId = delivery.info
                .orEmpty()
                .firstOrNull { it.featured == Delivery.DeliveryFeatured.FASTEST }
                ?.deliveryId
            val firstId = delivery.info.orEmpty().firstOrNull()?.deliveryId
            // Example: with an optimal entry of id 4 and a fastest entry of id 2, 4 is chosen;
            // with neither, the first entry's id is used.
            selectedDeliveryId = when {
                optimalId != null -> optimalId
                fastestId != null -> fastestId
                else -> firstId
            }
        }
        // Stored before the state update so that a submit triggered by the new state finds the
        // delivery.
        this.delivery = delivery
        // The address fields are reset from the delivery's saved order data. Show-all appears only
        // when there are more entries than MAX_ITEMS: 5 entries give true, 3 give false, and
        // absent info counts as 0.
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.InitWithSavedDataFromStorage(
                        delivery.orderDelivery.street,
                        delivery.orderDelivery.house,
                        delivery.orderDelivery.housing,
                        delivery.orderDelivery.structure,
                        delivery.orderDelivery.apartment,
                        delivery.orderDelivery.index,
                        delivery.orderDelivery.comment,
                        delivery.orderDelivery.fullAddressWithoutCityAndApartment
                    )
                ),
                courierServicesState = DeliveryState.Content(
                    courierServices = delivery.info
                        ?.map { deliveryPoint ->
                            deliveryPoint.toCourierServiceDomain().copy(
                                isSelected = selectedDeliveryId != null && deliveryPoint.deliveryId == selectedDeliveryId
                            )
                        }.orEmpty(),
                    shownOptionsMaxCount = MAX_ITEMS,
                    isShowAllVisible = delivery.info?.size ?: 0 > MAX_ITEMS
                ),
                stateFlag = LoadState.IsData
            )
        }
    }

    companion object {
        /**
         * Number of courier services shown before the list is expanded, and the size above which
         * show-all appears.
         */
        private const val MAX_ITEMS = 3
    }
}
