package app.product.dialog

import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * Only AddToCart and Preorder reach the listener. Because the when is used as a statement, any
 * other state does nothing.
 */
class ProductActionDispatcher<T : ProductActionListener> {
    fun dispatch(
        action: ProductState,
        viewModel: T,
    ) {
        when (action) {
            is ProductState.AddToCart -> viewModel.addToCart(action.product)
            is ProductState.Preorder -> viewModel.preorder(action.product)
        }
    }
}
