/*
 * Handles a count change on a product in a cart shelf. It first records the product's position and
 * new count in analytics, then opens that product, passing the shelf title and the one-based shelf
 * number.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.HorizontalListInCart
import androidx.navigation.fragment.NavHostFragment
import ru.cynetro.chitaigorod.data.model.ProductStateful

class ProductCountChangeListener(
    private val fragment: CartFragment,
    private val list: HorizontalListInCart,
    private val position: Int,
) : Function2<ProductStateful, Int, Unit> {

    override fun invoke(productStateful: ProductStateful, newCount: Int) {
        fragment.appAnalyticsManager.trackProductPosition(
            productStateful,
            newCount,
            fragment.screenName,
            list.title,
            position + 1
        )
        // The nav controller is looked up from this fragment each time the listener runs.
        fragment.openProduct(
            productStateful,
            list.title,
            NavHostFragment.findNavController(fragment),
            list.title,
            position + 1,
            fragment.featureFlagsPublicProvider
        )
    }
}
