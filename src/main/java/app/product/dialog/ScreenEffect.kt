/*
 * Dialog effects: dismiss, error text, a ClearEffect reset, or a preorder dialog whose startDate
 * may be null.
 */
package app.product.dialog

import ru.cynetro.chitaigorod.data.model.Product

sealed class ScreenEffect {
    object Dismiss : ScreenEffect()
    data class ErrorMessage(val text: String) : ScreenEffect()
    object ClearEffect : ScreenEffect()
    data class ShowPreorderDialog(val startDate: String?, val product: Product) : ScreenEffect()
}
