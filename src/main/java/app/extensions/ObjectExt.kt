/*
 * Reports whether any nullable value is null, as an extension.
 */
package app.extensions

fun Any?.isNull(): Boolean {
  return this == null
}
