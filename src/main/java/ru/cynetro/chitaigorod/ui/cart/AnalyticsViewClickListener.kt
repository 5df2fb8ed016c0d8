/*
 * Stamps each clicked product state with the screen name, shelf title and one-based shelf number,
 * then forwards the click to the wrapped handler.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart
import ru.cynetro.chitaigorod.ui.views.ProductState

class AnalyticsViewClickListener(
    private val fragment: CartFragment,
    private val list: HorizontalListInCart,
    private val position: Int,
    private val onClick: (ProductState) -> Unit,
) : Function1<ProductState, Unit> {

    override fun invoke(item: ProductState) {
        // For example, position 2 in the cart list is reported as shelf number 3.
        item.product.entity.setAnalyticListFields(
            itemListName = fragment.screenName,
            productShelf = list.title,
            productShelfNumberPosition = position + 1
        )
        onClick(item)
    }
}
