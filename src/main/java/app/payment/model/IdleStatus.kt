/*
 * Stateless singleton status, another case of the sealed StatusBase hierarchy.
 */
package app.payment.model

object IdleStatus: StatusBase()
