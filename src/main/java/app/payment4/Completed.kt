/*
 * Successful payment outcome whose Result.Content id and title are the payment id and card id.
 */
package app.payment4

import result.Result

class Completed(
  val paymentId: Long?,
  val cardId: String?,
  val rebillId: String?
) : PaymentResult(), Result.Content {
    override val id: Long? get() = paymentId
    override val title: String? get() = cardId
}
