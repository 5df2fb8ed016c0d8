/*
 * Payment failure holding its cause and an optional numeric error code.
 */
package app.payment4

import result.Result

class Failed(override val error: Throwable, val errorCode: Int?) : PaymentResult(), Result.Failure
