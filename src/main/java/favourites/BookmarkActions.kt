/*
 * Callbacks for bookmark list items. Every method has an empty default body, so an implementer
 * overrides only the clicks and retry it handles.
 */
package favourites

import ru.cynetro.chitaigorod.data.model.ProductStateful

interface BookmarkActions {
    fun onItemClick(favouriteItem: ProductStateful) {}
    fun onAddToCartClick(favouriteItem: ProductStateful) {}
    fun onRemoveClick(favouriteItem: ProductStateful) {}
    fun onRetry() {}
    fun onOpenProduct(favouriteItem: ProductStateful) {}
    fun onShareClick(favouriteItem: ProductStateful) {}
    fun onSelectionChanged(favouriteItem: ProductStateful) {}
    fun onDetailsClick(favouriteItem: ProductStateful) {}
}
