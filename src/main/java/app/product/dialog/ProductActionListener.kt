/*
 * Declares the callbacks that the dispatcher and navigator invoke for a product: cart, preorder,
 * bookmark and availability actions, plus a preorder dialog request.
 */
package app.product.dialog

import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful

interface ProductActionListener {
    fun addToCart(item: ProductStateful)
    fun preorder(item: ProductStateful)
    fun removeFromCart(item: ProductStateful)
    fun toggleBookmark(item: ProductStateful)
    fun notifyWhenAvailable(item: ProductStateful)
    fun showPreorderDialog(startSale: String?, product: Product)
}
