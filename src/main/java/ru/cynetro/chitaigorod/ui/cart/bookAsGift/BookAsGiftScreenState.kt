/*
 * Holds the book-as-gift screen state: two checkbox flags, whether the apply button shows, and
 * gift-wrap loading as Loading, Data with one item, or Error.
 */
package ru.cynetro.chitaigorod.ui.cart.bookAsGift

import ru.cynetro.chitaigorod.data.remote.response.GiftWrapResult

data class BookAsGiftScreenState(
    val isBookAsGiftChecked: Boolean = false,
    val giftWrapState: GiftWrapState = GiftWrapState.Loading,
    val isGiftWrapChecked: Boolean = false,
    val isApplyButtonVisible: Boolean = false
) {
    sealed class GiftWrapState {
        object Loading : GiftWrapState()
        data class Data(val wrapItem: GiftWrapResult.GiftWrapItem) : GiftWrapState()
        object Error : GiftWrapState()
    }
}
