/*
 * Domain model of a gift certificate order, holding a numeric id, optional payment details,
 * recipient email, status, certificate count and certificate url.
 */
package app.giftcertificate2

import ru.cynetro.chitaigorod.data.model.PaymentType

data class GiftCertificateOrderDetailDomain(
    val id: Int,
    val payment: CertificatePaymentDomain?,
    val email: String?,
    val status: CertificateOrderStatus,
    val quantity: Int,
    val certificateUrl: String?
) {

    /**
     * These are the statuses the order mapper produces, and PAID is also its fallback for
     * unrecognised statuses.
     */
    enum class CertificateOrderStatus { CREATED, PAID, COMPLETED, PAYMENT_TIMEOUT }

    data class CertificatePaymentDomain(
        val amount: Int,
        val system: PaymentType.PaymentTypeId,
        val timeLeftToPay: Int?,
        val transactionId: String?
    )
}
