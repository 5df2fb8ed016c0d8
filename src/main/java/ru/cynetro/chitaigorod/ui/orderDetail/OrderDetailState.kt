/*
 * Holds one immutable snapshot of the order detail screen: the order load result, the
 * notification-settings load result and three push-related flags. All fields are private and read
 * through getters, and the view model produces each new snapshot with copy.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData

data class OrderDetailState(
    private val orderDetailResult: LoadResult<OrderDetail> = LoadResult.Initial(),
    private val notificationResult: LoadResult<NotificationSettingsData> = LoadResult.Initial(),
    private val isPushNotificationsEnabled: Boolean = false,
    private val isPreCheckedNotificationBeforeSettings: Boolean = false,
    private val isPushChangeableVisibility: Boolean = true,
) {
    fun getOrderDetail(): OrderDetail? {
        // Returns the order only after a successful load; Initial, Loading and Failure all give
        // null.
        return (orderDetailResult as? LoadResult.Success<OrderDetail>)?.data
    }

    fun getOrderDetailResult(): LoadResult<OrderDetail> {
        return orderDetailResult
    }

    /**
     * Only Success maps to isData and Loading to isLoading. Initial falls through to the else
     * branch, so an order that has not started loading is shown as an error, just like Failure.
     */
    fun getDisplayState(): DisplayState {
        return when {
            orderDetailResult.isSuccess() -> DisplayState.isData
            orderDetailResult.isLoading() -> DisplayState.isLoading
            orderDetailResult.isFailure() -> DisplayState.isError
            else -> DisplayState.isError
        }
    }

    fun getIsPreCheckedNotificationBeforeSettings(): Boolean {
        return isPreCheckedNotificationBeforeSettings
    }

    fun getIsPushChangeableVisibility(): Boolean {
        return isPushChangeableVisibility
    }

    fun getIsPushNotificationsEnabled(): Boolean {
        return isPushNotificationsEnabled
    }

    companion object {
        enum class DisplayState {
            isLoading, isError, isData
        }
    }
}
