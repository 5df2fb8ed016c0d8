/*
 * Sealed base for the card payment outcomes Completed, Failed and Cancelled.
 */
package app.payment4

sealed class PaymentResult
