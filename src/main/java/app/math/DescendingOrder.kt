/*
 * Orders comparables in reverse by swapping the operands, and reversed returns AscendingOrder.
 */
package app.math

internal object DescendingOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder
}
