/*
 * Runs a producer block and ties the channel's lifetime to it: the channel is closed with no cause
 * on normal completion, and with the failure cause on cancellation.
 */
package channel

import app.coroutine.handleCoroutineException
import kotlin.coroutines.CoroutineContext

class ProducerCoroutine<E>(
    parentContext: CoroutineContext, channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The cause goes to handleCoroutineException only when close returns false and the
        // cancellation was not already handled.
        if (!channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
