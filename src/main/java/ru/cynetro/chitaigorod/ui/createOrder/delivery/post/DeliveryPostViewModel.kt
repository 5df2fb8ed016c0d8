/*
 * Runs the post-delivery address form at checkout. Each user edit goes through AddressInputReducer
 * into one StateFlow, and the postal index is checked with the backend to get a delivery price and
 * date. Index values come into indexSubject from setIndex, search results and restored deliveries.
 * The Rx chain built in init checks the index, loads the post tab, and then either writes the
 * price into state or marks the index invalid. restoreDelivery either reapplies the stored post
 * delivery or calls loadDeliveryInfo. publishDeliveryTab copies the form into the selected
 * delivery, passes it to the checkout interactor and emits a one-shot DeliveryTab.
 */
package ru.cynetro.chitaigorod.ui.createOrder.delivery.post

import androidx.compose.ui.text.input.TextFieldValue
import app.extensions.toParsedError
import app.repository.CheckoutInteractor
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import address.input.AddressEvent
import address.input.AddressInputReducer
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.CheckIndexResult
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabInfo
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.toOrderDelivery
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressCallback
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel

/**
 * Implements SearchAddressCallback so the address search screen can push its result straight into
 * this form and into the index check.
 */
class DeliveryPostViewModel(
    private val addressInputStateReducer: AddressInputReducer,
    private val orderingRepository: CheckoutInteractor,
) : BaseViewModel(), SearchAddressCallback {

    companion object

    /**
     * Only applyPostDelivery sets this, and publishDeliveryTab does nothing while it is still
     * null.
     */
    private var selectedPostDelivery: Delivery? = null
    /**
     * One-shot flag set by markSkipNextSync: the next restoreDelivery call only clears it, without
     * reloading or reapplying.
     */
    private var skipNextSync = false

    /**
     * The single source of screen state; every change is a copy made inside update, so concurrent
     * Rx callbacks and UI setters do not overwrite each other's fields.
     */
    private val mutableState = MutableStateFlow(DeliveryPostScreenState())
    val state = mutableState.asStateFlow()

    /**
     * Carries the tab that publishDeliveryTab builds, as a one-shot event for the observer.
     */
    private val deliveryTabLiveEvent = SingleLiveEvent<DeliveryTab>()
    val deliveryTabLiveData: LiveData<DeliveryTab> = deliveryTabLiveEvent

    /**
     * Holds the latest index text. The chain in init subscribes to it once, and every later onNext
     * feeds that chain.
     */
    private val indexSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val deliveryTabs: Observable<DeliveryTab>

    /**
     * The subscription is kept for the ViewModel's lifetime through addDisposable. Tabs are
     * applied on the main thread by applyDeliveryTab, and any error that reaches this outer chain
     * goes to handleDeliveryTabError.
     */
    init {
        // Empty strings make no request. switchMap drops a pending check or tab load when a
        // newer index, empty or not, arrives, so only the latest index can update the price.
        deliveryTabs = indexSubject
            .switchMap { indexStr ->
                if (isNonEmpty(indexStr)) {
                    // Three steps per index: clear the price area, check the index, then load the
                    // post tab using the checked result.
                    Observable.just(indexStr)
                        .doOnNext(::setLoadingOnIndexInput)
                        .switchMap(::fetchCheckIndex)
                        .switchMap(::fetchPostTabsForIndex)
                } else {
                    // An empty index emits nothing here; setIndex itself resets the price area to
                    // InitialInfo for empty text.
                    Observable.empty<DeliveryTab>()
                }
            }

        (
            deliveryTabs
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::applyDeliveryTab)
                .doOnError(::handleDeliveryTabError)
        ).applyObservableSchedulers()
            .subscribe()
            .addDisposable()
    }

    /**
     * Initial and Loading show a spinner, and Failure leaves the state as it is. On Success the
     * code takes the first POST tab and its first POST delivery; if there is none, the screen goes
     * to IsError.
     */
    private fun loadPostDeliveryResult(result: LoadResult<Pair<FullDeliveryInfo, LastOrderInfo>>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> mutableState.update { it.copy(stateFlag = LoadState.IsLoading) }
            is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                val (fullDeliveryInfo, lastOrderInfo) = result.data

                val postDelivery =
                    fullDeliveryInfo.deliveryTabs.firstOrNull { it.deliveryTabInfo.type == DeliveryTabType.POST }
                        ?.deliveries?.firstOrNull { it.type == Delivery.DeliveryType.POST }
                if (postDelivery == null) {
                    mutableState.update { it.copy(stateFlag = LoadState.IsError) }
                } else {
                    // A delivery with no street is filled from the last order, but only when
                    // last-order data exists.
                    if (postDelivery._orderDelivery?.street == null && lastOrderInfo != LastOrderInfo.EMPTY) {
                        // A non-EMPTY lastOrderInfo only comes from the branch of loadDeliveryInfo
                        // where the stored postDelivery was non-null at the time, and the non-null
                        // assertion depends on that.
                        val selectedDelivery = orderingRepository.orderingStorage.postDelivery!!
                        postDelivery._orderDelivery = lastOrderInfo.toOrderDelivery(selectedDelivery.id)
                    }
                    applyPostDelivery(postDelivery)
                }
            }
        }
    }

    /**
     * EMPTY is the marker fetchPostTabsForIndex emits after it has already reported a bad index,
     * so it is ignored here.
     */
    private fun applyDeliveryTab(deliveryTab: DeliveryTab) {
        if (deliveryTab == DeliveryTab.EMPTY) return
        // With a POST delivery, the price and date come from its first info entry, and the price
        // is 0.0 when that entry is missing. Without one, the index is treated as invalid with no
        // message.
        val postDelivery =
            deliveryTab.deliveries?.firstOrNull { it.type == Delivery.DeliveryType.POST }
        if (postDelivery != null) {
            mutableState.update {
                it.copy(
                    deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data(
                        postDelivery.info?.firstOrNull()?.deliveryPrice ?: 0.0,
                        postDelivery.info?.firstOrNull()?.deliveryDate
                    )
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    addressInputState = addressInputStateReducer.reduce(
                        it.addressInputState,
                        AddressEvent.IndexValidationFailed(null)
                    ),
                    deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo
                )
            }
            // Also records the failure on the stored order delivery, and not only in the form
            // state.
            orderingRepository.orderingStorage.orderDelivery?.indexError = "incorrect index"
        }
    }

    /**
     * Reached from the tab-load step's doOnError and from the outer chain in init. It resets the
     * price area and passes the throwable's message to the reducer as the index error.
     */
    private fun handleDeliveryTabError(e: Throwable) {
        orderingRepository.orderingStorage.orderDelivery?.indexError = "incorrect index"
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.IndexValidationFailed(e.message)
                ),
                deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo
            )
        }
    }

    private fun isNonEmpty(it: String): Boolean {
        return it.isNotEmpty()
    }

    /**
     * A preorder cart, when present, adds its product id and quantity to the check; otherwise both
     * are null. A successful result is tagged with the index it was checked for, so the next step
     * loads the tab for that same index.
     */
    private fun fetchCheckIndex(indexStr: String): Observable<CheckIndexResult> {
        val hasPreorder = orderingRepository.orderingStorage.preorderCartData != null
        return (
            orderingRepository.checkIndex(
                indexStr,
                hasPreorder,
                orderingRepository.orderingStorage.preorderCartData?.productEntity?.id,
                orderingRepository.orderingStorage.preorderCartData?.productEntity?.quantity
            )
        ).applySingleSchedulers()
            .map { withIndexStr(indexStr, it) }
            .onErrorResumeNext(::checkIndexFallback)
            .toObservable()
    }

    /**
     * Turns a failed check into a normal result that carries the parsed message and code. The
     * stream goes on to fetchPostTabsForIndex instead of ending.
     */
    private fun checkIndexFallback(it: Throwable): Single<CheckIndexResult> {
        mutableState.update {
            it.copy(
                deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo
            )
        }
        // Copying keeps the two assignments below off the shared EMPTY instance.
        val result = CheckIndexResult.EMPTY.copy()
        val parsedError = it.toParsedError()
        result.errorMessage = parsedError.message
        result.errorCode = parsedError.code
        return Single.just(result)
    }

    private fun withIndexStr(
        indexStr: String,
        result: CheckIndexResult
    ): CheckIndexResult {
        // Changes the result in place and returns the same object.
        result.indexStr = indexStr
        return result
    }

    /**
     * A null regionName means the index was not accepted. The code records the error on the stored
     * order delivery and on the form, then emits EMPTY so applyDeliveryTab skips it.
     */
    private fun fetchPostTabsForIndex(result: CheckIndexResult): Observable<DeliveryTab> {
        return if (result.regionName == null) {
            orderingRepository.orderingStorage.orderDelivery?.indexError = "incorrect index"
            mutableState.update {
                it.copy(
                    addressInputState = addressInputStateReducer.reduce(
                        it.addressInputState,
                        AddressEvent.IndexValidationFailed(result.errorMessage)
                    ),
                    deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo
                )
            }
            Observable.just(DeliveryTab.EMPTY)
        } else {
            (
                orderingRepository.loadDeliveryTab(
                    DeliveryTabType.POST,
                    result.indexStr
                )
            ).applySingleSchedulers()
                .doOnError(::handleDeliveryTabError)
                .toObservable()
                .onErrorResumeNext(Observable.empty<DeliveryTab>())
        }
    }

    /**
     * Sets EmptyInfo while the check runs; because publishDeliveryTab requires Data, the form
     * cannot be submitted until a result arrives.
     */
    private fun setLoadingOnIndexInput(indexStr: String) {
        mutableState.update {
            it.copy(
                deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.EmptyInfo
            )
        }
    }

    /**
     * Fills the form from the delivery's stored order data (the comment is always set to null),
     * resets the price, and marks the screen as having data.
     */
    private fun applyPostDelivery(postDelivery: Delivery) {
        selectedPostDelivery = postDelivery
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.InitWithSavedDataFromStorage(
                        street = postDelivery.orderDelivery.street,
                        house = postDelivery.orderDelivery.house,
                        housing = postDelivery.orderDelivery.housing,
                        structure = postDelivery.orderDelivery.structure,
                        apartment = postDelivery.orderDelivery.apartment,
                        index = postDelivery.orderDelivery.index,
                        comment = null,
                        fullAddressWithoutCityAndApartment = postDelivery.orderDelivery.fullAddressWithoutCityAndApartment
                    )
                ),
                deliveryDateAndPriceInfo = DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo,
                stateFlag = LoadState.IsData
            )
        }
        // The index is pushed only after the state update above. That way the reset to InitialInfo
        // cannot overwrite the price that the new check produces.
        if (!postDelivery.orderDelivery.index.isNullOrEmpty())
            indexSubject.onNext(postDelivery.orderDelivery.index!!)
    }

    /**
     * Any error becomes EMPTY, which means no prefill from the last order.
     */
    private fun emptyLastOrderOnError(it: Throwable): Single<LastOrderInfo> {
        return Single.just(LastOrderInfo.EMPTY)
    }

    private fun pairDeliveryInfo(
        deliveryTabInfo: FullDeliveryInfo,
        lastOrderInfo: LastOrderInfo
    ): Pair<FullDeliveryInfo, LastOrderInfo> {
        return Pair(deliveryTabInfo, lastOrderInfo)
    }

    /**
     * Each field setter below sends one edit event to the reducer and replaces only
     * addressInputState, leaving the price and load flag as they are.
     */
    fun setBuilding(building: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressBuildingChanged(building)
                )
            )
        }
    }

    fun setCommentInfo(comment: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressCommentChanged(comment)
                )
            )
        }
    }

    /**
     * Takes plain text from a tapped comment hint, not a TextFieldValue.
     */
    fun setCommentText(comment: String) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressCommentHintClick(comment)
                )
            )
        }
    }

    fun setFlat(flat: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressFlatChanged(flat)
                )
            )
        }
    }

    fun setHouse(house: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressHouseChanged(house)
                )
            )
        }
    }

    fun setHousing(housing: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressHousingChanged(housing)
                )
            )
        }
    }

    /**
     * Compares with the text held before this update, so only real text changes start a check. For
     * example, moving the caret inside "12345" emits nothing. An empty index sends "" and drops
     * any pending check.
     */
    fun setIndex(index: TextFieldValue) {
        if (index.text != state.value.addressInputState.index.text)
            indexSubject.onNext(index.text)
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressIndexChanged(index)
                ),
                deliveryDateAndPriceInfo = if (index.text.isEmpty()) DeliveryPostScreenState.DeliveryDateAndPriceInfo.InitialInfo else it.deliveryDateAndPriceInfo
            )
        }
    }

    fun setStreet(street: TextFieldValue) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnAddressStreetChanged(street)
                )
            )
        }
    }

    fun clearAddress() {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.ResetAddress
                )
            )
        }
    }

    /**
     * Used together with restoreDelivery: the next restore is skipped once.
     */
    fun markSkipNextSync() {
        skipNextSync = true
    }

    fun setEmptyAddress() {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.DismissAddress
                )
            )
        }
    }

    /**
     * Reloads when there is no stored post delivery or it has no deliveryPointData; otherwise it
     * reapplies the stored one, which also starts its index check again.
     */
    fun restoreDelivery() {
        if (!skipNextSync) {
            if (orderingRepository.orderingStorage.postDelivery?.deliveryPointData == null)
                loadDeliveryInfo()
            else {
                applyPostDelivery(orderingRepository.orderingStorage.postDelivery!!)
            }
        } else {
            skipNextSync = false
        }
    }

    fun setManualMode(isManual: Boolean) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.SwitchManualAddressInput(isManual)
                )
            )
        }
    }

    /**
     * Submits only when the reducer accepts the form and a checked price is present; otherwise it
     * sends ClearAddress to the reducer.
     */
    fun publishDeliveryTab() {
        if (addressInputStateReducer.isSubmittable(state.value.addressInputState) && state.value.deliveryDateAndPriceInfo is DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data) {
            // Form texts and the checked price and date are copied into the selected delivery's
            // order data. If that data is null, it stays null.
            selectedPostDelivery?.let { postDelivery ->
                postDelivery._orderDelivery = postDelivery._orderDelivery?.copy(
                    deliveryPrice = (state.value.deliveryDateAndPriceInfo as DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data).price,
                    deliveryDate = (state.value.deliveryDateAndPriceInfo as DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data).date,
                    index = state.value.addressInputState.index.text,
                    street = state.value.addressInputState.street.text,
                    house = state.value.addressInputState.house.text,
                    housing = state.value.addressInputState.housing.text,
                    structure = state.value.addressInputState.building.text,
                    apartment = state.value.addressInputState.flat.text,
                    comment = state.value.addressInputState.comment.text
                )

                // Wraps the single delivery in a POST tab and marks it as the selected delivery.
                val deliveryTab = DeliveryTab(
                    DeliveryTabInfo(
                        postDelivery.available,
                        DeliveryTabType.POST,
                        postDelivery.featured,
                        listOf(postDelivery),
                    ),
                    true,
                )
                deliveryTab.selectedDelivery = postDelivery

                // Falls back to an empty city name when the storage has no delivery info.
                val cityName = orderingRepository.orderingStorage.deliveryInfo?.cityName ?: ""
                orderingRepository.applyPostDelivery(
                    city = cityName,
                    index = state.value.addressInputState.index.text,
                    street = state.value.addressInputState.street.text,
                    house = state.value.addressInputState.house.text,
                    structure = state.value.addressInputState.building.text,
                    housing = state.value.addressInputState.housing.text,
                    apartment = state.value.addressInputState.flat.text,
                    deliveryPrice = (state.value.deliveryDateAndPriceInfo as DeliveryPostScreenState.DeliveryDateAndPriceInfo.Data).price
                )
                // Assigning value on a LiveData must happen on the main thread.
                deliveryTabLiveEvent.value = deliveryTab
            }
        } else {
            mutableState.update {
                it.copy(
                    addressInputState = addressInputStateReducer.reduce(
                        it.addressInputState,
                        AddressEvent.ClearAddress
                    )
                )
            }
        }
    }

    /**
     * A result with no index updates only the form; a result with an index also starts a new price
     * check.
     */
    override fun onSearchAddressResult(searchAddressResult: SearchAddressViewModel.SearchAddressResult) {
        mutableState.update {
            it.copy(
                addressInputState = addressInputStateReducer.reduce(
                    it.addressInputState,
                    AddressEvent.OnSearchAddressResult(searchAddressResult)
                )
            )
        }
        searchAddressResult.index?.let { indexStr -> indexSubject.onNext(indexStr) }
    }

    /**
     * Delivery info is read from storage. Last-order data is requested only when a post delivery
     * is stored, and its failure becomes EMPTY, so the zip fails only through the first source.
     */
    fun loadDeliveryInfo() {
        val fullDeliveryInfoSingle =
            Single.just(orderingRepository.orderingStorage.deliveryInfo)
        val lastOrderSingle = orderingRepository.orderingStorage.postDelivery?.let {
            orderingRepository.getPaymentCompletionDataForDelivery(it.id).onErrorResumeNext(::emptyLastOrderOnError)
        } ?: Single.just(LastOrderInfo.EMPTY)

        observeResult(
            Single.zip(
                fullDeliveryInfoSingle,
                lastOrderSingle,
                ::pairDeliveryInfo
            )
        ) {
            // observeResult passes the load results to loadPostDeliveryResult, which moves the
            // screen through its loading, error and data states.
            loadPostDeliveryResult(it)
        }
    }
}
