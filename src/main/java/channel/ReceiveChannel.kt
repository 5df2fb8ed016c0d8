/*
 * Declares the receiving side: polling, iteration, suspending receive with or without a result
 * wrapper, and cancellation.
 */
package channel

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E>  {

    fun poll(): Any?

    operator fun iterator(): ChannelIterator<E>

    suspend fun receiveCatching(): ChannelResult<E>

    fun cancel(cause: CancellationException?)

    suspend fun receive(): E
}
