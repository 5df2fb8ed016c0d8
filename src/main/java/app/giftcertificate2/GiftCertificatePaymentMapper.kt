/*
 * Converts a payment type response into GiftCertificatePaymentTypeDomain, matching the raw type
 * string to a PaymentTypeId or falling back to UNKNOWN.
 */
package app.giftcertificate2

import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificatePaymentType

/**
 * A null name becomes an empty string. Only cashless and sbp get a description, and every other
 * type gets a single space.
 */
fun GiftCertificatePaymentType.toDomain(): GiftCertificatePaymentTypeDomain =
    GiftCertificatePaymentTypeDomain(
        paymentTypeId = PaymentType.PaymentTypeId.values().find { it.type == paymentType }
            ?: PaymentType.PaymentTypeId.UNKNOWN,
        name = name ?: "",
        desc = when (paymentType) {
            "cashless" -> "Оплатить в приложении сейчас"
            "sbp" -> "Оплатить через приложение банка"
            else -> " "
        }
    )
