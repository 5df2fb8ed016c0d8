/*
 * NoneStep is a fieldless singleton subtype of PaymentStep.
 */
package app.payment.model

object NoneStep : PaymentStep()
