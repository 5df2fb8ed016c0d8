/*
 * Builds a producer: a coroutine runs a block that can send into a fresh channel, and that channel
 * is handed back to the caller as a ReceiveChannel.
 */
package channel

import app.coroutine.CoroutineScope
import app.coroutine.CoroutineStart
import app.coroutine.newCoroutineContext
import kotlin.coroutines.CoroutineContext

/**
 * Shortcut that fixes overflow to SUSPEND and start to DEFAULT, and registers no completion
 * handler.
 */
fun <E> CoroutineScope.produce(
        context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
        capacity: Int = 0,
        block: suspend ProducerScope<E>.() -> Unit
) = produceImpl(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block = block)


fun <E> CoroutineScope.produceImpl(
        context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onCompletion: ((exception: Throwable?) -> Unit)? = null,
        block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // The handler is registered before start, so it is attached before the block runs.
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    coroutine.start(start, coroutine, block)
    // The coroutine itself is returned rather than the raw channel, so the caller receives through
    // it.
    return coroutine
}
