/*
 * Shared view model that relays an order-cancel request and its follow-up UI events through
 * one-shot LiveData. cancelOrder sets its value directly, so it must run on the main thread.
 * notifyEmpty posts the dismiss, refresh and back-navigation events and can be called from any
 * thread.
 */
package ui.order

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.remote.response.Empty

class OrderViewModel : BaseViewModel() {

    private val cancelResult = SingleLiveEvent<SharedOrderCancelWrapper>()
    private val dismissDialog = SingleLiveEvent<Empty>()
    private val refreshOrders = SingleLiveEvent<Empty>()
    private val navigateBack = SingleLiveEvent<Empty>()

    fun cancelOrder(orderId: Int, cancelDescription: String?) {
        cancelResult.value = SharedOrderCancelWrapper(orderId, cancelDescription)
    }

    /**
     * Posts three events in this order: dismiss the dialog, refresh orders, navigate back.
     */
    fun notifyEmpty() {
        dismissDialog.postValue(Empty())
        refreshOrders.postValue(Empty())
        navigateBack.postValue(Empty())
    }

    fun getCancelResult(): LiveData<SharedOrderCancelWrapper> = cancelResult

    fun getNavigateBack(): LiveData<Empty> = navigateBack

    fun getDismissDialog(): LiveData<Empty> = dismissDialog

    fun getRefreshOrders(): LiveData<Empty> = refreshOrders
}
