package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import ru.cynetro.chitaigorod.data.model.CreateOrderResult

/**
 * Success and Failure carry data; Loading and Empty are singletons, compared by identity.
 */
sealed class ConfirmationEvent {
    class Success(val result: CreateOrderResult) : ConfirmationEvent()
    object Loading : ConfirmationEvent()
    class Failure(val msg: String) : ConfirmationEvent()
    object Empty : ConfirmationEvent()
}
