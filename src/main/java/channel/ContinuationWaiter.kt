/*
 * Adapts a cancellable continuation that awaits a ChannelResult into a Waiter by forwarding
 * segment registration to it.
 */
package channel

import app.coroutine.CancellableContinuation
import app.coroutine.Waiter
import segment.ChannelSegment

class ContinuationWaiter<E>(@JvmField val continuation: CancellableContinuation<ChannelResult<E>>) : Waiter {
    override fun onSegment(segment: ChannelSegment<*>, index: Int) {
        continuation.onSegment(segment, index)
    }
}
