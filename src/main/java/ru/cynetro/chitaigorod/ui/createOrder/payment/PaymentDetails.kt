/*
 * Declares a sealed payment details type whose one case holds text that only that case can set.
 */
package ru.cynetro.chitaigorod.ui.createOrder.payment

sealed class PaymentDetails {

    class PaymentDetailsText protected constructor() : PaymentDetails() {
        var value: String? = null
            private set
    }
}
