/*
 * A shared single-argument function that ignores its input and always returns null.
 */
package ru.cynetro.chitaigorod.ui.product

internal object NullReturnLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
