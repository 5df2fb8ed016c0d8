/*
 * Empty open class placed between FloatsKt and Floats in the hierarchy.
 */
package app.math

open class FloatsBase : FloatsKt() {

}
