/*
 * Top of the sealed hierarchy; direct subclasses must be in this package and module.
 */
package app.payment.model

sealed class SealedRoot
