/*
 * Pairs an attempt count with whether the message is currently shown.
 */
package messaging

public data class MessageHandlingState(
    val attemptNumber: Int,
    val isMessageDisplayed: Boolean
)
