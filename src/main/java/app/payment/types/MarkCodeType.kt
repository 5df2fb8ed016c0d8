package app.payment.types

/**
 * A receipt and card field type of the payment gateway; its values come from the gateway's data.
 */
enum class MarkCodeType
