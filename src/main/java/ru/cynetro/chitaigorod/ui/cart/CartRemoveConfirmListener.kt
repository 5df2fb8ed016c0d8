package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart

class CartRemoveConfirmListener(
    private val fragment: CartFragment,
    private val position: Int,
    private val list: HorizontalListInCart,
) : Function1<Boolean, Unit> {

    /**
     * A declined confirmation does nothing. On confirm the item is removed, then the list is
     * reported with a one-based start index.
     */
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            with(CartFragment.getCartViewModelOf(fragment)) {
                removeCartItem(position)
            }
            fragment.appAnalyticsManager.trackProductList(
                product = list.list.map { it.entity },
                itemListName = "cart",
                productShelf = list.title,
                indexShelf = position + 1,
            )
        }
    }

}
