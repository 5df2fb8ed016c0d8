/*
 * Function ignoring its argument and always returning null, exposed as a shared JvmField INSTANCE.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

class NullReturningFunction : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullReturningFunction()
    }
}
