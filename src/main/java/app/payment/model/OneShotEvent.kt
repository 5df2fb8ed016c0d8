/*
 * Wraps a value that consume returns once; every later call returns null.
 */
package app.payment.model

class OneShotEvent<out T>(private val value: T) {

    private var consumed: Boolean = false

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
}
