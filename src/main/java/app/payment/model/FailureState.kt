/*
 * SealedRoot subtype that pairs a Throwable with an optional payment id.
 */
package app.payment.model

class FailureState(
    val error: Throwable,
    val paymentId: Long?,
) : SealedRoot()
