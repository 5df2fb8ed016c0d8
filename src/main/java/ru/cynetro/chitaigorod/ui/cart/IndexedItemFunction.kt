/*
 * Maps an index to block applied to the list item there.
 */
package ru.cynetro.chitaigorod.ui.cart

class IndexedItemFunction(
	private val block: Function1<Any, Any>,
	private val items: List<Any>
) : Function1<Int, Any> {
	override fun invoke(index: Int): Any = block(items[index])
}
