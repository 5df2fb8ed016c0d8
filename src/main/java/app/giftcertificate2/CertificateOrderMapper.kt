/*
 * Validates a CreateCertificateOrderResult and converts it into a
 * GiftCertificateOrderDetailDomain, throwing a bare Throwable on any failed check. The checks run
 * first: the id must parse as an Int, a created order needs a payment with a nonzero amount, a
 * system and a transactionId, a completed order needs a url, and the status must be non-empty. The
 * conversion then maps the status and payment system strings to enums.
 */
package app.giftcertificate2

import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult

/**
 * Any non-empty status other than created, completed or paymentTimeout becomes PAID. A system with
 * no matching PaymentTypeId becomes UNKNOWN. A missing payment still yields a payment object with
 * amount 0, and a missing quantity becomes 1.
 */
fun CreateCertificateOrderResult.toDomain(): GiftCertificateOrderDetailDomain {
    // валидация
    val id = id ?: throw Throwable()
    // The parsed value is discarded, so this only rejects a non-numeric id and lets id.toInt()
    // below succeed.
    id.toIntOrNull() ?: throw Throwable()

    if (status == "created") {
        payment ?: throw Throwable()
        payment.amount.let {
            // A null amount counts as zero, so both null and 0 fail.
            if ((it ?: 0) == 0) throw Throwable()
        }
        payment.system.let {
            if (it.isNullOrEmpty()) throw Throwable()
        }
        payment.transactionId.let {
            if (it.isNullOrEmpty()) throw Throwable()
        }
    }
    if (status == "completed") {
        url.let {
            if (it.isNullOrEmpty()) throw Throwable()
        }
    }

    // This runs after the status-specific checks, so a null status skips them and fails here.
    status.let {
        if (it.isNullOrEmpty()) throw Throwable()
    }

    // конвертирование в модель
    return GiftCertificateOrderDetailDomain(
        id = id.toInt(),
        payment = GiftCertificateOrderDetailDomain.CertificatePaymentDomain(
            amount = payment?.amount ?: 0,
            system = PaymentType.PaymentTypeId.values().find { it.type == payment?.system }
                ?: PaymentType.PaymentTypeId.UNKNOWN,
            timeLeftToPay = payment?.timeLeftToPay,
            transactionId = payment?.transactionId
        ),
        email = recipient?.email,
        status = when (status) {
            "created" -> GiftCertificateOrderDetailDomain.CertificateOrderStatus.CREATED
            "completed" -> GiftCertificateOrderDetailDomain.CertificateOrderStatus.COMPLETED
            "paymentTimeout" -> GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAYMENT_TIMEOUT
            else -> GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAID
        },
        quantity = certificateAttributes?.quantity ?: 1,
        certificateUrl = url
    )
}
