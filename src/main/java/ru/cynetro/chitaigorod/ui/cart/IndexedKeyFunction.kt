package ru.cynetro.chitaigorod.ui.cart

/** Передаёт в [block] индекс вместе с элементом списка по этому индексу. */
class IndexedKeyFunction(
	private val block: Function2<Int, Any, Any>,
	private val items: List<Any>
) : Function1<Int, Any> {
	/**
	 * An out-of-range index fails on lookup, so block is never called.
	 */
	override fun invoke(index: Int): Any = block(index, items[index])
}
