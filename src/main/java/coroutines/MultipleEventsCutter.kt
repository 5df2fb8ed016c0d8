/*
 * Gate that decides whether each passed event runs; the empty companion hosts factory extensions.
 */
package coroutines

interface MultipleEventsCutter {
    fun process(event: () -> Unit)
    companion object
}
