package extensions

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.extensions.formatPrice

/** Shows the view and runs block with it when condition holds; otherwise hides it (GONE). */
inline fun <T : View> T.showIf(condition: Boolean, block: (T) -> Unit) {
    isVisible = condition
    if (condition) block(this)
}

/** The same as showIf: visible and filled by block when condition holds, GONE otherwise. */
inline fun <T : View> T.visibleIf(condition: Boolean, block: (T) -> Unit) = showIf(condition, block)

/** Shows the formatted price, or hides the view when there is no price. */
fun TextView.setPriceOrHide(price: Double?) {
    isVisible = price != null
    text = price.formatPrice()
}
