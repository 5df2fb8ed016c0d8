/*
 * Sealed status branch, so a when over it can cover every subclass.
 */
package app.payment.model

sealed class StatusBase: SealedRoot()
