/*
 * Scope for a producer block, combining CoroutineScope with sending through its SendChannel.
 */
package channel

import app.coroutine.CoroutineScope

interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
    val channel: SendChannel<E>
}
