/*
 * Wraps a lambda as a CompletionNode, and both entry points pass the nullable cause straight
 * through.
 */
package app.coroutine

internal class InvokeOnCompletion(
    private val handler: (cause: Throwable?) -> Unit
) : CompletionNode() {
    override fun invoke(o: Throwable?) = handler(o)
    override fun cancelOnce(cause: Throwable?) = handler(cause)
}
