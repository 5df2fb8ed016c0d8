package app.payment.model

/**
 * A receipt line, in either receipt format (Item105 or Item12).
 */
interface ReceiptItemBase
