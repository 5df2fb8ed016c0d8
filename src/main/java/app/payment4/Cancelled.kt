/*
 * Stateless singleton outcome used when the payment screen reports neither success nor failure.
 */
package app.payment4

import result.Result

internal object Cancelled : PaymentResult(), Result.Marker
