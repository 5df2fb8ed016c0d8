/*
 * DismissedState is a fieldless singleton subtype of OptionBase.
 */
package app.payment.model

object DismissedState : OptionBase()
