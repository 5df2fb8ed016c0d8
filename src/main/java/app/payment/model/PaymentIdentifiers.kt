/*
 * PaymentStep holding a request key and payment id, both writable only inside this class.
 */
package app.payment.model

class PaymentIdentifiers protected constructor() : PaymentStep() {

    var requestKey: String? = null
        private set

    var paymentId: Long? = null
        private set
}
