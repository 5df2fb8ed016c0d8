package app.extensions

/**
 * Null becomes 0.0; NaN and infinities pass through unchanged.
 */
fun Double?.toDoubleOrZero(): Double {
  return this ?: 0.toDouble()
}
