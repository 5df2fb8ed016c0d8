/*
 * Adapts a plain lambda into a CancelHandler. Both cancelWith and invoke forward the cause to the
 * same lambda on every call.
 */
package app.coroutine

internal class InvokeOnCancel(
    private val handler: (cause: Throwable) -> Unit
) : CancelHandler() {
    override fun cancelWith(cause: Throwable) { handler(cause) }
    override fun invoke(o: Throwable) = handler(o)
    /**
     * Builds a debug label from the lambda's class name and this node's hex address.
     */
    override fun toString() = "InvokeOnCancel[${getClassSimpleName(handler)}@${getHexAddress(this)}]"
}
