/*
 * Serializable sealed base; Kotlin keeps every subclass in this package and module, so a when over
 * it can be exhaustive.
 */
package app.payment.model

import java.io.Serializable

sealed class PaymentStep : Serializable
