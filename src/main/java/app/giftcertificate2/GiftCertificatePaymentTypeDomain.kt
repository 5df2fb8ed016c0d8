/*
 * Display model for one payment option, with its type id, shown name and description.
 */
package app.giftcertificate2

import ru.cynetro.chitaigorod.data.model.PaymentType

data class GiftCertificatePaymentTypeDomain(val paymentTypeId: PaymentType.PaymentTypeId,
                                            val name: String,
                                            val desc: String)
