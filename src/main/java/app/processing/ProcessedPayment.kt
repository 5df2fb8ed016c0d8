package app.processing

/**
 * A payment the card screen has processed: its id, and the card and rebill ids when the card was
 * saved.
 */
class ProcessedPayment(
    val paymentId: Long,
    val cardId: String?,
    val rebillId: String?
)
