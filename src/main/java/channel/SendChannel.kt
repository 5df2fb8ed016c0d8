/*
 * Declares the sending side: plain and suspending send, closing with an optional cause.
 */
package channel

interface SendChannel<in E>{
    fun send(element: E): Any?
    fun close(cause: Throwable? = null): Boolean
    suspend fun sendSuspend(element: E)
    val isClosedForSend: Boolean
}
