package app.extensions

import android.graphics.Paint
import android.widget.TextView

/**
 * Shows a product's price in [primaryPriceTextView]; when the normal price is higher than the one
 * paid, it goes struck through in [secondaryPriceTextView], which is otherwise left empty.
 */
fun bindPrices(
    normalPrice: Float?,
    discountPrice: Float,
    primaryPriceTextView: TextView,
    secondaryPriceTextView: TextView
) {
    primaryPriceTextView.text = discountPrice.formatPrice()
    val hasDiscount = normalPrice != null && normalPrice > discountPrice
    secondaryPriceTextView.text = if (hasDiscount) normalPrice.formatPrice() else ""
    secondaryPriceTextView.paintFlags = if (hasDiscount) {
        secondaryPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        secondaryPriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
