/*
 * Navigation events from the preorder cart: going back, dismissing, or confirming with cart data.
 */
package ru.cynetro.chitaigorod.ui.preorderCart

import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

sealed class PreorderCartNavEvent {
    object Back: PreorderCartNavEvent()
    object Dismiss: PreorderCartNavEvent()
    data class NavConfirm(val cartData: PreorderCartData): PreorderCartNavEvent()
}
