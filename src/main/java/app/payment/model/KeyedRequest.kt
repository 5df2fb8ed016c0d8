/*
 * Request case carrying a key; as a plain class, its equality is identity.
 */
package app.payment.model

class KeyedRequest(val requestKey: String): RequestBase()
