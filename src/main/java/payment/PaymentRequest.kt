package payment

/**
 * What a finished payment hands back: the payment, and the card and rebill ids when the card was
 * saved.
 */
data class PaymentRequest(
    val paymentId: Long,
    val cardId: String?,
    val rebillId: String?
)
