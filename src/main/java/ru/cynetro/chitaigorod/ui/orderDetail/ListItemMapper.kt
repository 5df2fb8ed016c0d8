/*
 * Turns an index into mapper's result for the list item at that position.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
