package app.payment.model

/**
 * The ways an order can be paid on the payment form.
 */
enum class PaymentMethod {
    Cards, SBP, TinkoffPay, YandexPay, LandaZa
}
