package ru.cynetro.chitaigorod.ui.views

import ru.cynetro.chitaigorod.data.model.ProductStateful

/**
 * What a click on a product's action button (or on the product itself) asks for. The actions about
 * one product are ItemActions and carry it; the others carry nothing.
 */
sealed class ProductAction {

    sealed class ItemAction(val product: ProductStateful) : ProductAction()

    class Open(product: ProductStateful) : ItemAction(product)
    class ProductActionItem(product: ProductStateful) : ItemAction(product)
    class AddToCart(product: ProductStateful) : ItemAction(product)
    class Buy(product: ProductStateful) : ItemAction(product)
    class Preorder(product: ProductStateful) : ItemAction(product)
    class IsWaiting(product: ProductStateful) : ItemAction(product)
    class WillWaiting(product: ProductStateful) : ItemAction(product)
    class WhereToBuy(product: ProductStateful) : ItemAction(product)
    class Soon(product: ProductStateful) : ItemAction(product)
    class Unavailable(product: ProductStateful) : ItemAction(product)
    class ShowPreorderDialog(product: ProductStateful) : ItemAction(product)
    class NotifyWhenAvailable(product: ProductStateful) : ItemAction(product)
    class ShowSellaRio(product: ProductStateful) : ItemAction(product)
    class ToggleBookmark(product: ProductStateful) : ItemAction(product)

    object AddedToCart : ProductAction()
    object Loading : ProductAction()
    object GoToCart : ProductAction()
    object GoToFavourites : ProductAction()
}
