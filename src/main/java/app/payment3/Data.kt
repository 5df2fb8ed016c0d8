/*
 * Bundles payment info, the available bank cards and an optional chosen card.
 */
package app.payment3

import app.payment.model.BankCard
import app.payment.model.PaymentInfo

data class Data(
    val info: PaymentInfo,
    val cards: List<BankCard>,
    val chosen: BankCard?
)
