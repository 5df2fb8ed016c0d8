/*
 * Stateless singleton status, one case of the sealed StatusBase hierarchy.
 */
package app.payment.model

object ClosedStatus: StatusBase()
