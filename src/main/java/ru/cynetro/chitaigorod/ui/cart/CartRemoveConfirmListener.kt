package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart

class CartRemoveConfirmListener(
    private val fragment: CartFragment,
    private val position: Int,
    private val list: HorizontalListInCart,
) : Function1<Boolean, Unit> {

    /**
     * Nothing happens until the shelf is shown. Then its index is kept as sent and the list is
     * reported with a one-based start index.
     */
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            with(CartFragment.getCartViewModelOf(fragment)) {
                addShownShelfIndex(position)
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
