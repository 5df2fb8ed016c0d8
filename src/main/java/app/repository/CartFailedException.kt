/*
 * Signals that reloading the cart failed; CartRepository throws it without a message or cause.
 */
package app.repository

class CartFailedException : Exception()
