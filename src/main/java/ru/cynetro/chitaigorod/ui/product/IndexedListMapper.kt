/*
 * Turns a per-item mapper into an index-based function; the index must lie within items.
 */
package ru.cynetro.chitaigorod.ui.product

internal class IndexedListMapper(
    private val mapper: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
