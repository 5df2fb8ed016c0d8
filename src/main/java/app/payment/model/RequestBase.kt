/*
 * Sealed request branch, so when-expressions over it can be exhaustive.
 */
package app.payment.model

sealed class RequestBase: SealedRoot()
