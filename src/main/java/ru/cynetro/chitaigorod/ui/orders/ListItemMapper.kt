package ru.cynetro.chitaigorod.ui.orders

// Applies the mapper to the list element at the given index.
class ListItemMapper(
    val mapper: (Any?) -> Any?,
    val list: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must lie within the list, or the lookup throws.
     */
    override fun invoke(p1: Int): Any? = mapper(list[p1])
}
