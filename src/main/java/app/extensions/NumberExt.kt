/*
 * Time conversions and null defaults for numbers. For example, 2.daysInMillis() is 172800000, null
 * counts as negative, and 3.9 truncates to 3.
 */
package app.extensions

import java.util.concurrent.TimeUnit

fun Int.daysInMillis(): Long =
  TimeUnit.MILLISECONDS.convert(this.toLong(), TimeUnit.DAYS)

fun Int.secondsInMillis(): Long =
  TimeUnit.MILLISECONDS.convert(this.toLong(), TimeUnit.SECONDS)

fun Int?.isNonNegative(): Boolean {
  return (this ?: -1) >= 0
}

fun Int?.orZero(): Int {
  return this ?: 0
}

fun Number?.toIntOrZero(): Int {
  return this?.toInt() ?: 0
}
