/*
 * Sealed branch of SealedRoot; its subclasses must share this package and module.
 */
package app.payment.model

sealed class OptionBase: SealedRoot()
