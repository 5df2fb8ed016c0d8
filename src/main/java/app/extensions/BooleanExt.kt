/*
 * Treats a nullable Boolean as true only when it is exactly true.
 */
package app.extensions

fun Boolean?.isTrue(): Boolean {
  return this == true
}
