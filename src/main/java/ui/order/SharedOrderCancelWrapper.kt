/*
 * Pairs an order id with an optional cancel reason for observers.
 */
package ui.order

data class SharedOrderCancelWrapper(val orderId: Int, val cancelDescription: String?)
