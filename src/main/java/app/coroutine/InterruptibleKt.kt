/*
 * Runs a blocking block while a ThreadInterrupter tied to the coroutine's job is started.
 * runInterruptible first switches to the given context, then runs the block on that context's job.
 * Any InterruptedException that escapes is rethrown as a CancellationException, with the original
 * exception as its cause.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> runInterruptibleBlocking(context: CoroutineContext, block: () -> T): T {
    return runInterruptibleInternal(context, block)
}

/**
 * The default EmptyCoroutineContext keeps the caller's context. The block then runs against the
 * coroutineContext that is current inside withContext.
 */
suspend fun <T> runInterruptible(context: CoroutineContext = EmptyCoroutineContext, block: () -> T): T = withContext(context) {
    runInterruptibleBlocking(coroutineContext, block)
}

private fun <T> runInterruptibleInternal(coroutineContext: CoroutineContext, block: () -> T): T {
    try {
        val threadState = ThreadInterrupter(coroutineContext.job)
        // start is called before block runs, and clearInterrupt runs in the finally. This pairs
        // them for both normal return and exceptions thrown from block.
        threadState.start()
        try {
            return block()
        } finally {
            threadState.clearInterrupt()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
    }
}
