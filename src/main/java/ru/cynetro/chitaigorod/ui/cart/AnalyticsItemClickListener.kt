/*
 * Tags a clicked product with shelf analytics, then passes the click on to the wrapped handler.
 * Actions that are not product items skip the tagging and are forwarded unchanged.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart
import ru.cynetro.chitaigorod.ui.views.ProductAction

class AnalyticsItemClickListener(
    private val fragment: CartFragment,
    private val position: Int,
    private val list: HorizontalListInCart,
    private val onClick: (ProductAction) -> Unit,
) : Function1<ProductAction, Unit> {

    override fun invoke(item: ProductAction) {
        if (item is ProductAction.ProductActionItem) {
            // The shelf number is one-based, so a shelf at position 0 is reported as 1.
            item.product.entity.setAnalyticListFields(
                itemListName = fragment.screenName,
                productShelf = list.title,
                productShelfNumberPosition = position + 1
            )
        }
        onClick(item)
    }
}
