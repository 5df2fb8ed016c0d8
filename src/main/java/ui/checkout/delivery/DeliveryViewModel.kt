/*
 * Drives the delivery step of checkout. It loads delivery info from memory or from the checkout
 * interactor and marks the first available tab as selected. It shows a delivery message or a
 * weight-limit message at most once. It validates a chosen tab's delivery and stores it in the
 * checkout storage, and it emits a reset when the observed city changes after its first value.
 * Screen code observes the LiveData getters, while loadDeliveryInfo and observeCity start the
 * work.
 */
package ui.checkout.delivery

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.response.Empty

class DeliveryViewModel(
    private val orderingRepository: CheckoutInteractor,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val locationRepository: CityRepository
) : BaseViewModel() {

    /**
     * One guard for both message kinds: once it is true, this instance emits no further delivery
     * or weight-limit message.
     */
    private val messageShown = MutableLiveData<Boolean>(false)

    private val orderDelivery = SingleLiveEvent<OrderDelivery>()

    private val errorEvent = SingleLiveEvent<Empty>()

    private val resetEvent = SingleLiveEvent<Empty>()

    private val message = SingleLiveEvent<String>()

    private val weightLimitMessage = SingleLiveEvent<String>()

    /**
     * Read from the interactor on each access rather than cached here.
     */
    val orderingState get() = orderingRepository.getCheckoutState()

    val deliveryMessage: LiveData<String> get() = message

    private val deliveryInfo = MutableLiveData<LoadResult<FullDeliveryInfo>>()

    /**
     * Returns delivery if it has all the data necessary to create an order
     **/
    private fun validateDelivery(delivery: Delivery): OrderDelivery? {
        val orderDelivery = delivery.orderDelivery
        // POST needs an index and a delivery price. Courier kinds need an index and a price on the
        // selected courier service. Pickup and shop need only a pick point. For example, a courier
        // delivery with an index but no chosen service returns null.
        return when (delivery.type) {
            Delivery.DeliveryType.POST ->
                if (orderDelivery.index == null || orderDelivery.deliveryPrice == null) null
                else orderDelivery
            Delivery.DeliveryType.COURIER,
            Delivery.DeliveryType.COURIER_EXPRESS ->
                if (orderDelivery.index == null || orderDelivery.selectedCourierService?.deliveryPrice == null) null
                else orderDelivery
            Delivery.DeliveryType.PICKUP,
            Delivery.DeliveryType.SHOP ->
                if (orderDelivery.selectedPickPoint == null) null
                else orderDelivery
        }
    }

    private fun onOrderResult(result: LoadResult<FullDeliveryInfo>) {
        val now = result is LoadResult.Loading
        // The first tab with available == true is flagged selected before the result is published,
        // so observers see a tab already chosen. Loading and Failure results pass through
        // unchanged.
        if(!now && result !is LoadResult.Failure) {
            when(result) {
                is LoadResult.Success -> result.data.deliveryTabs.firstOrNull { it.deliveryTabInfo.available == true }.let {
                    it?.isSelected = true
                }
                else -> {}
            }
        }

        deliveryInfo.value = result

        when (result) {
            is LoadResult.Success -> {

                // showing delivery message
                if (messageShown.value != true) {
                    if (!result.data.message.isNullOrBlank()) {
                        messageShown.value = true
                        message.value = result.data.message
                    }
                }
            }
            is LoadResult.Failure -> {
                // showing order limits message
                if (messageShown.value != true) {
                    val throwable = result.throwable
                    // Only an ApiException with the weight and price limit code produces a
                    // message. The text shown is the result's message.
                    if (throwable is ApiException && throwable.errorDetail?.code == ApiErrorCode.ORDER_WEIGHT_PRICE_LIMITS_EXCEEDED.code) {
                        messageShown.value = true
                        weightLimitMessage.value = result.message
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun resetOrder() {
        // Clears skipRefresh on the interactor before telling observers to reset.
        orderingRepository.skipRefresh = false
        resetEvent.value = Empty()
    }

    private fun onCityResult(result: LoadResult<City>) {
        val now = result is LoadResult.Loading
        // Any successful city result triggers a reset; Loading and Failure results are ignored.
        if(!now && result !is LoadResult.Failure) {
            when(result) {
                is LoadResult.Success -> {
                    val city: City = result.data
                    resetOrder()
                }
                else -> {}
            }
        }
    }

    fun selectDeliveryTab(
        deliveryTab: DeliveryTab,
    ) {
        try {
            // A missing selected delivery and a failed validation both throw. Either one lands in
            // the catch and emits errorEvent without touching storage.
            val delivery = validateDelivery(deliveryTab.selectedDelivery ?: throw Exception("something went wrong"))
                ?: throw Exception("something went wrong")

            // The payment type is reset only when the validated delivery differs from the stored
            // one by !=.
            if (delivery != orderingRepository.orderingStorage.orderDelivery) {
                orderingRepository.resetPaymentType()
            }

            orderingRepository.orderingStorage.orderDelivery = delivery

            orderingRepository.saveDeliveryResult(delivery)

            orderDelivery.value = delivery



            // Analytics run inside the try, so an exception here also emits errorEvent after the
            // delivery has already been saved.
            appAnalyticsManager.trackCheckout(
                cart = orderingRepository.getCartForOrder(),
                deliveryType = deliveryTab.selectedDelivery!!.type,
                isFirstOrder = orderingRepository.lastOrderPending,
                checkoutValue = orderingRepository.getPurchaseType()
            )
        } catch (e: Exception) {
            errorEvent.value = Empty()
        }
    }

    fun getErrorEvent(): LiveData<Empty> = errorEvent

    fun getOrderDelivery(): LiveData<OrderDelivery> = orderDelivery

    fun getDeliveryInfo(): LiveData<LoadResult<FullDeliveryInfo>> = deliveryInfo

    fun getResetEvent(): LiveData<Empty> = resetEvent

    fun getWeightLimitMessage(): LiveData<String> = weightLimitMessage

    fun loadDeliveryInfo() {

        val infoInMemory = orderingRepository.getFullDeliveryInfo()

        // Cached info is published as Success directly, without the tab preselection that
        // onOrderResult performs. messageShown is set only when the cached message is blank, and a
        // non-blank cached message is not emitted here.
        if(infoInMemory != null) {
            deliveryInfo.value = LoadResult.success(infoInMemory)
            if (messageShown.value != true) {
                if (infoInMemory.message.isNullOrBlank()) {
                    messageShown.value = true
                }
            }
        } else {
            // Every emitted result, Loading included, goes through onOrderResult.
            orderingRepository
                .loadFullDeliveryInfo()
                .subscribeSingleWithBlock {
                    onOrderResult(it)
                }
        }
    }

    fun observeCity() {
        // skip(1L) drops the first city emitted, so only later distinct cities reset the order.
        locationRepository
            .observeDistinctCity()
            .skip(1L)
            .subscribeFlowableWithBlock {
                onCityResult(it)
            }
    }
}
