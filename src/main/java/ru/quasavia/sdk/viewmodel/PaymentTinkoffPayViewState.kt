/*
 * Holds the UI state of a Tinkoff Pay payment screen, where a fresh instance starts at GetLink
 * status with no QR URL, transaction, error or reason code.
 */
package ru.quasavia.sdk.viewmodel

import ru.quasavia.sdk.api.models.QuasaviaTransaction
import ru.quasavia.sdk.ui.dialogs.PaymentTinkoffPayStatus

internal data class PaymentTinkoffPayViewState(
    val status: PaymentTinkoffPayStatus = PaymentTinkoffPayStatus.GetLink,
    val succeeded: Boolean = false,
    val qrUrl: String? = null,
    val transactionId: Long? = null,
    val transaction: QuasaviaTransaction? = null,
    val errorMessage: String? = null,
    val reasonCode: Int? = null,
) : BaseViewState()
