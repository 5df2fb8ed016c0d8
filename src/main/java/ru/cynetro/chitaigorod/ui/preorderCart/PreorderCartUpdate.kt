/*
 * States of the preorder cart screen: loading phases, errors split by whether the first or a later
 * load failed, a new cart, and a bookmark result carrying the target state.
 */
package ru.cynetro.chitaigorod.ui.preorderCart

import preorder.PreorderCart

sealed class PreorderCartUpdate {
    object Loading: PreorderCartUpdate()
    object Refreshing: PreorderCartUpdate()
    object Cleared: PreorderCartUpdate()
    object Dismissed: PreorderCartUpdate()
    data class ErrorOnInitialLoad(val error: Throwable): PreorderCartUpdate()
    data class ErrorOnWorkingLoad(val error: Throwable): PreorderCartUpdate()
    data class NewCart(val cart: PreorderCart): PreorderCartUpdate()
    data class BookmarkOperationSuccess(val targetBookmarkState: Boolean): PreorderCartUpdate()
}
