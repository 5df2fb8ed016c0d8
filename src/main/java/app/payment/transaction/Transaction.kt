package app.payment.transaction

/**
 * The 3DS transaction a payment step runs in.
 */
interface Transaction
