package app.product.dialog

import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * A bookmark click reaches the listener: adding goes to addToCart, removing to preorder.
 */
class ProductActionDispatcher<T : ProductActionListener> {
    fun dispatch(
        action: ProductState,
        viewModel: T,
    ) {
        when (action) {
            is ProductState.AddToBookmarks -> viewModel.addToCart(action.product)
            is ProductState.RemoveFromBookmarks -> viewModel.preorder(action.product)
        }
    }
}
