/*
 * Holds everything the gift certificate order screen shows as one immutable value; the view model
 * replaces it with copies, and the defaults describe the screen before any order has loaded, with
 * the flag at Loading.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel.Companion.StateFlag

data class GiftCertificateOrderDetailScreenState(
    val stateFlag: StateFlag = StateFlag.Loading,
    val orderId: Int? = null,

    val paymentSum: Int? = null,
    val paymentType: PaymentType.PaymentTypeId? = null,
    val isLoadingPaymentButton: Boolean = false,

    val getOrderDetailError: Throwable? = null,
    val email: String? = null,
    val timeLeftToPaySec: Long? = null,

    val paymentTransactionId: String? = null,
    val certificateUrl: String? = null,
)
