/*
 * Maps the item at a given index through mapper, for callers that look items up by position.
 */
package ru.cynetro.chitaigorod.ui.product

internal class IndexedListMapperAlt(
    private val mapper: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
