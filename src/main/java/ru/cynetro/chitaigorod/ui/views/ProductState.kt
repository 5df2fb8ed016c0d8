/*
 * Bookmark actions on a product: each subtype carries the ProductStateful item to add or remove.
 */
package ru.cynetro.chitaigorod.ui.views

import ru.cynetro.chitaigorod.data.model.ProductStateful

sealed class ProductState(val product: ProductStateful) {

    class AddToBookmarks(product: ProductStateful) : ProductState(product)

    class RemoveFromBookmarks(product: ProductStateful) : ProductState(product)

}
