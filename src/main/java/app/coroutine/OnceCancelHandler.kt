/*
 * Adapts a lambda into a JobCancellingNode that runs it at most once. Both invoke and cancelOnce
 * pass through an atomic 0-to-1 flip of _invoked.
 */
package app.coroutine

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class OnceCancelHandler(
    private val handler: (cause: Throwable?) -> Unit
) : JobCancellingNode() {
    /**
     * Starts at 0 and becomes 1 after the first successful call. It is volatile because the field
     * updater requires it.
     */
    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        cancelOnce(cause)
    }

    override fun cancelOnce(cause: Throwable?) {
        // If several calls race, including invoke and cancelOnce together, only the call that wins
        // the compareAndSet runs handler.
        if (invokedUpdater.compareAndSet(this, 0, 1))
            handler(cause)
    }

    private companion object {
        val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }
}
