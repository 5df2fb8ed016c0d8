/*
 * Same index-to-item mapping, but block may accept and return null.
 */
package ru.cynetro.chitaigorod.ui.cart

class IndexedItemFunctionAlt(
	private val block: Function1<Any?, Any?>,
	private val items: List<Any>
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? = block(items[index])
}
