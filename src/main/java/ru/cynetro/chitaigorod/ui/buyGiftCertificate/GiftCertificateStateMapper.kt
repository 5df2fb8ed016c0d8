package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import app.giftcertificate2.GiftCertificateOrderDetail

/**
 * The when has no else, so any new CertificateOrderStatus value fails to compile until it is
 * mapped here.
 */
fun GiftCertificateOrderDetail.CertificateOrderStatus.toStateFlag(): GiftCertificateOrderDetailViewModel.Companion.StateFlag {
    return when (this) {
        GiftCertificateOrderDetail.CertificateOrderStatus.CREATED -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.WaitPayment
        GiftCertificateOrderDetail.CertificateOrderStatus.PAYMENT_TIMEOUT -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.PaymentTimeout
        GiftCertificateOrderDetail.CertificateOrderStatus.PAID -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.CertificateProcessing
        // PAID and COMPLETED share one screen state.
        GiftCertificateOrderDetail.CertificateOrderStatus.COMPLETED -> GiftCertificateOrderDetailViewModel.Companion.StateFlag.CertificateProcessing
    }
}
