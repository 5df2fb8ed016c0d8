/*
 * Formats numbers with one shared DecimalFormat: groups of three split by a no-break space, and at
 * most two fraction digits.
 */
package app.extensions

import android.graphics.Paint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

private val formatter =
  DecimalFormat().let {
    // group by thousands * 000
    it.isGroupingUsed = true
    it.groupingSize = 3
    it.minimumFractionDigits = 0
    it.maximumFractionDigits = 2
    it.decimalFormatSymbols =
      DecimalFormatSymbols().apply {
        groupingSeparator = ('\u00A0')
      }
    it
  }

/**
 * Null gives an empty string. For example, 1234.5 gives "1 234", the default locale's decimal
 * mark, "5", then a no-break space and the currency sign.
 */
fun Number?.formatPrice(): String {
  return if (this == null) {
    ""
  } else {
    "${formatter.format(this)}\u00A0${currencySymbol()}"
  }
}

fun Number?.formatNumber(): String {
  return if (this == null) {
    ""
  } else {
    formatter.format(this)
  }
}

private val paint = Paint()
/**
 * Uses the ruble sign when the default Paint can draw it, else "P".
 */
private fun currencySymbol() = if (paint.hasGlyph("\u20BD")) "\u20BD" else "P"
