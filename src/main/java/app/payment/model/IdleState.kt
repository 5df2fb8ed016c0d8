/*
 * IdleState is a fieldless singleton subtype of SealedRoot.
 */
package app.payment.model

object IdleState : SealedRoot()
