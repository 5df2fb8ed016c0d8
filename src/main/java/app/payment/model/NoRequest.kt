/*
 * Stateless singleton request case in the sealed RequestBase hierarchy.
 */
package app.payment.model

object NoRequest: RequestBase()
