package preorder

import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CartInfo
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import ru.cynetro.chitaigorod.ui.cart.CartListItem

/**
 * The preorder cart as the screen shows it: the totals and the one product being preordered.
 */
data class PreorderCart(
    val summary: CartInfo,
    val item: CartListItem.CartProduct
) {
    val productState: ProductStateful
        get() = item.product

    val product: Product
        get() = productState.entity

    val cart: Cart
        get() = Cart(summary, listOf(product))

    val cartData: PreorderCartData
        get() = PreorderCartData(summary, listOf(product))
}
