/*
 * Wraps an Int callback in a class instance that forwards each index unchanged.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

internal class IntCallbackAdapter(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        callback(index)
    }
}
