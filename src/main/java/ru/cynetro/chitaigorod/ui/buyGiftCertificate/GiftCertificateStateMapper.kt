/*
 * Maps a server order status to the screen flag the view model stores.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import app.giftcertificate2.GiftCertificateOrderDetailDomain

fun GiftCertificateOrderDetailDomain.CertificateOrderStatus.toStateFlag(): GiftCertificateOrderDetailViewModel.Companion.StateFlag {
    return when (this) {
        GiftCertificateOrderDetailDomain.CertificateOrderStatus.CREATED -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.WaitPayment
        GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAYMENT_TIMEOUT -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.PaymentTimeout
        GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAID -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.CertificateProcessing
        // COMPLETED needs an arm for the when to be exhaustive, but the view model handles
        // completed orders before it calls this mapping.
        GiftCertificateOrderDetailDomain.CertificateOrderStatus.COMPLETED -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.CertificateProcessing
    }
}
