package app.payment.model

/**
 * The payment the payment form is shown for.
 */
class PaymentInfo
