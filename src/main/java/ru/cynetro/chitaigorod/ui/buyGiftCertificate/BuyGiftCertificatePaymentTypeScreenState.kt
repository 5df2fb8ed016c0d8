/*
 * Immutable UI state for choosing a gift certificate payment type: a load flag, an optional error,
 * and payment options each paired with a selection flag.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import app.ui.common.BaseViewModel
import app.giftcertificate2.GiftCertificatePaymentTypeDomain

data class BuyGiftCertificatePaymentTypeScreenState(
    val stateFlag: BaseViewModel.Companion.LoadState = BaseViewModel.Companion.LoadState.IsLoading,
    val error: Throwable? = null,
    val paymentTypes: List<PaymentType> = emptyList()
) {
    data class PaymentType(
        val paymentTypeDomain: GiftCertificatePaymentTypeDomain,
        val isSelected: Boolean
    )
}
