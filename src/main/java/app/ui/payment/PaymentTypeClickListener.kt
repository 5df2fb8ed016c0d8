/*
 * Callback for a tapped payment row; its default does nothing.
 */
package app.ui.payment

import ru.cynetro.chitaigorod.data.model.PaymentType

interface PaymentTypeClickListener {
    fun onPaymentTypeSelected(paymentType: PaymentType) = Unit
}
