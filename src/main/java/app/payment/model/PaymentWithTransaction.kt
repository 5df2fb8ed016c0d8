/*
 * PaymentStep that pairs 3DS data with a transaction that may be null.
 */
package app.payment.model

import app.payment.transaction.Transaction

class PaymentWithTransaction(
    val data: ThreeDsData,
    val transaction: Transaction?,
) : PaymentStep()
