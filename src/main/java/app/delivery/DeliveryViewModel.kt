package app.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.CheckoutInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryType
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint
import ru.cynetro.chitaigorod.data.model.checkout.toOrderDelivery
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers

/**
 * Keeps the pickup delivery tab from the checkout storage and exposes, as LiveData, the tab, the
 * chosen delivery, a delivery-type result and the pick-point list. Methods that read deliveryTab
 * throw if loadDeliveryTab has not set it, including when no pickup tab was found.
 */
class DeliveryViewModel(private val orderingRepository: CheckoutInteractor) : BaseViewModel() {
    private val deliveryTabState = MutableLiveData<LoadResult<DeliveryTab>>()
    val deliveryState: LiveData<LoadResult<DeliveryTab>> get() = deliveryTabState

    private val selectedDeliveryState = MutableLiveData<Delivery>()
    val selectedDelivery: LiveData<Delivery> get() = selectedDeliveryState

    private val deliveryTypeState = SingleLiveEvent<LoadResult<DeliveryType>>()
    val deliveryTypeShowState: LiveData<LoadResult<DeliveryType>> get() = deliveryTypeState

    private val pickPointsState = MutableLiveData<LoadResult<List<DeliveryPointInfo>>>()
    val pickPointsShowState: LiveData<LoadResult<List<DeliveryPointInfo>>> get() = pickPointsState

    /**
     * Set only by a successful loadDeliveryTab; being lateinit, any read before that throws.
     */
    private lateinit var deliveryTab: DeliveryTab

    fun loadDeliveryTab() {
        // Takes the first tab of type PICKUP; missing delivery info, missing tabs or no pickup tab
        // all give null and end in a Failure with DEFAULT_ERROR_MESSAGE.
        val tab =
            orderingRepository.orderingStorage.deliveryInfo
                ?.deliveryTabs?.find { it.deliveryTabInfo.type == DeliveryTabType.PICKUP }
        if (tab != null) {
            deliveryTab = tab
            deliveryTabState.value = LoadResult.Success(tab)
        } else {
            deliveryTabState.value = LoadResult.Failure(Throwable(DEFAULT_ERROR_MESSAGE))
        }
    }

    fun selectDeliveryType(selectedType: DeliveryType?) {
        // Sets each delivery's selected flag to whether its type equals selectedType.
        // selectedDelivery ends as the last match; if nothing matches, for example for a null
        // type, every flag is cleared but selectedDelivery keeps its earlier value.
        deliveryTab.deliveries?.forEach { delivery ->
            delivery.selected = delivery.type == selectedType
            deliveryTab.selectedDelivery = if (delivery.selected) delivery else deliveryTab.selectedDelivery
        }
        // Re-emits the same, now mutated, tab object so observers see the new selection.
        deliveryTabState.value = LoadResult.Success(deliveryTab)
    }

    fun loadPickPoints() {
        // Takes the type from the selected flags rather than from selectedDelivery; with no
        // selected delivery the result below falls back to SHOP.
        val selectedType = deliveryTab.deliveries?.find { delivery ->
            delivery.selected
        }?.type
        val oldState = pickPointsState.value
        // While pick points are loading, the type result goes to Loading at once. All three items
        // arrive together after 1 s, then reach the subscriber 500 ms later. Completion also emits
        // success, so the type is published after about 1.5 s even if loading has not finished.
        if (oldState?.isLoading() == true) {
            // Waits while the pick points are still loading, then emits 1
            Observable.just(0, 0, 0)
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs after observeOn(mainThread), so the LiveData value is read on the main
                    // thread; an item becomes 1 only if loading ended within that first second.
                    if (pickPointsState.value?.isLoading() == true) it else 1
                }
                .applyObservableSchedulers()
                .delay(500, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    deliveryTypeState.value = LoadResult.Loading()
                }.subscribe({
                    // The isSuccess check lets only the first of the three items, the error or the
                    // completion publish the type; later calls do nothing.
                    if (deliveryTypeState.value?.isSuccess() != true && it == 1) {
                        deliveryTypeState.value = LoadResult.success(selectedType ?: DeliveryType.SHOP)
                    }
                }, {
                    if (deliveryTypeState.value?.isSuccess() != true) {
                        deliveryTypeState.value = LoadResult.success(selectedType ?: DeliveryType.SHOP)
                    }
                }, {
                    if (deliveryTypeState.value?.isSuccess() != true) {
                        deliveryTypeState.value = LoadResult.success(selectedType ?: DeliveryType.SHOP)
                    }
                }).let {
                    it.addDisposable()
                }
        } else {
            // No earlier state, a failure or a success all publish the type immediately.
            deliveryTypeState.value = LoadResult.success(selectedType ?: DeliveryType.SHOP)
        }
    }

    /**
     * Reads selectedDelivery, which can still hold an earlier choice after selectDeliveryType
     * matched nothing.
     */
    fun getSelectedDeliveryType(): DeliveryType? = deliveryTab.selectedDelivery?.type

    fun selectDelivery(delivery: Delivery) {
        // Zips the pick points for the delivery's type with the point of the last order for that
        // delivery, so both results arrive as one pair.
        observeResult(
            Single.zip(
                orderingRepository.getDeliveryPoints(delivery.type),
                if (delivery._orderDelivery?.selectedPickPoint == null) {
                    // Errors from either lookup, and a missing pointId, are turned into EMPTY by
                    // onErrorResumeNext, so the zip fails only when getDeliveryPoints fails.
                    orderingRepository.getPaymentCompletionDataForDelivery(delivery.deliveryTypeId)
                        .flatMap { lastOrderInfo ->
                            lastOrderInfo.shipment.pointId?.let { pointId ->
                                orderingRepository.getDeliveryPoint(delivery.type.backendName, pointId)
                            } ?: Single.error<LastOrderDeliveryPoint>(Throwable())
                        }
                        .onErrorResumeNext { Single.just(LastOrderDeliveryPoint.EMPTY) }
                } else {
                    // A pick point is already chosen, so the last-order lookup is skipped.
                    Single.just(LastOrderDeliveryPoint.EMPTY)
                },
                BiFunction<List<DeliveryPointInfo>, LastOrderDeliveryPoint, Pair<List<DeliveryPointInfo>, LastOrderDeliveryPoint>> { deliveryTabInfo, lastOrderInfo ->
                    Pair(deliveryTabInfo, lastOrderInfo)
                })
        ) {
            // Initial and Loading both show the pick-point list as loading.
            when (it) {
                is LoadResult.Initial, is LoadResult.Loading -> {
                    pickPointsState.value = LoadResult.loading()
                }
                is LoadResult.Failure -> {
                    pickPointsState.value = LoadResult.failure(it.throwable)
                }
                is LoadResult.Success -> {
                    val points = it.data.first
                    val lastOrderDeliveryPoint = it.data.second
                    pickPointsState.value = LoadResult.success(points)
                    // With the tab loaded, finds the shipment type matching this delivery's type
                    // in the tab info; the other branches below cover the remaining LoadResult
                    // cases.
                    if (deliveryTabState.value?.isSuccess() == true) {
                        deliveryTabState.value?.let { tabState ->
                            when (tabState) {
                                is LoadResult.Initial, is LoadResult.Loading -> LoadResult.loading()
                                is LoadResult.Failure -> LoadResult.failure(tabState.throwable)
                                is LoadResult.Success -> LoadResult.success(
                                    tabState.data.deliveryTabInfo.shipmentTypes?.find { shipmentType ->
                                        shipmentType.type == delivery.type
                                    }?.let { newDelivery ->
                                        if (newDelivery._orderDelivery?.selectedPickPoint == null
                                            && lastOrderDeliveryPoint != LastOrderDeliveryPoint.EMPTY
                                        ) {
                                            // Fills the shipment type's order delivery from the
                                            // last order's point, using its type id and backend
                                            // name. The object inside the tab info is changed in
                                            // place.
                                            newDelivery._orderDelivery =
                                                lastOrderDeliveryPoint.toOrderDelivery(
                                                    newDelivery.deliveryTypeId,
                                                    newDelivery.type.backendName
                                                )
                                            // selectedDelivery changes only here: not when a pick
                                            // point was already set, when no last-order point was
                                            // found, or when no shipment type matches.
                                            selectedDeliveryState.value = newDelivery
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
