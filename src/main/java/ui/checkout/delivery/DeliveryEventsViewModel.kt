/*
 * Shared channel of one-shot delivery events: callers push a tab selection, an update or a reset,
 * and observers read each as read-only LiveData built on SingleLiveEvent.
 */
package ui.checkout.delivery

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.remote.response.Empty

class DeliveryEventsViewModel : BaseViewModel() {

    private val updateEvent = SingleLiveEvent<Empty>()

    private val resetEvent = SingleLiveEvent<Empty>()

    private val selectedTab = SingleLiveEvent<DeliveryTab>()

    private val errorEvent = SingleLiveEvent<Empty>()

    fun selectTab(deliveryTab: DeliveryTab) {
        selectedTab.value = deliveryTab
    }

    fun emitUpdate() {
        updateEvent.value = Empty()
    }

    fun emitReset() {
        resetEvent.value = Empty()
    }

    fun getUpdateEvent(): LiveData<Empty> = updateEvent

    fun getResetEvent(): LiveData<Empty> = resetEvent

    fun getSelectedTab(): LiveData<DeliveryTab> = selectedTab

    /**
     * Returned with its mutable type so other code can set error events directly, unlike
     * getErrorEvent below.
     */
    fun getMutableErrorEvent() = errorEvent

    fun getErrorEvent(): LiveData<Empty> = errorEvent
}
