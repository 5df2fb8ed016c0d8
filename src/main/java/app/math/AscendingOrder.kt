/*
 * Orders comparables by their natural compareTo, and reversed returns DescendingOrder.
 */
package app.math

internal object AscendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder
}
