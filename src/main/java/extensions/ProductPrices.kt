package extensions

import android.view.View
import android.widget.TextView
import app.extensions.formatPrice

/**
 * Shows a product's prices: with a discount, priceView shows the discount price and discountView
 * the normal price struck through; without one, priceView shows the normal price and discountView
 * is hidden.
 */
fun setPrices(normalPrice: Float?, discountPrice: Float, priceView: TextView?, discountView: TextView?) {
    if (discountPrice > 0f) {
        priceView?.text = discountPrice.formatPrice()
        discountView?.text = normalPrice.formatPrice()
        discountView?.visibility = View.VISIBLE
    } else {
        priceView?.text = normalPrice.formatPrice()
        discountView?.visibility = View.GONE
    }
}
