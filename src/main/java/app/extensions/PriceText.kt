package app.extensions

import android.widget.TextView

/**
 * Shows the price with grouped digits and the currency sign; null clears the text.
 */
fun TextView.setPriceText(price: Number?) {
    text = price.formatPrice()
}
