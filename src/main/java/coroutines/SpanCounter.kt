/*
 * Fewer than two items, zero included, give one span; otherwise two.
 */
package coroutines

object SpanCounter {
    fun spanCount(itemCount: Int): Int {
        return if (itemCount < 2) 1 else 2
    }
}
