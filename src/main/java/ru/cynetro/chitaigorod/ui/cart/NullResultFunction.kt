/*
 * A single shared function that ignores its argument and returns null.
 */
package ru.cynetro.chitaigorod.ui.cart

object NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
