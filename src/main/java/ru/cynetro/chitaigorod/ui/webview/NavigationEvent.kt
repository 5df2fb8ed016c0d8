/*
 * Defines the one-off navigation results a web view screen can emit after a JavaScript cart
 * action.
 */
package ru.cynetro.chitaigorod.ui.webview

import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop

sealed class NavigationEvent {
    data class NavigateToReserve(val product: ProductMainInfo, val shop: Shop) : NavigationEvent()
    object AddedToCart : NavigationEvent()
}
