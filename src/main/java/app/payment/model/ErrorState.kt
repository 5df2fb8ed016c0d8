/*
 * SealedRoot subtype that carries a non-null error message string.
 */
package app.payment.model

class ErrorState(
    val message: String,
) : SealedRoot()
