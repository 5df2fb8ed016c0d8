/*
 * Helpers for the payment status sheet. They create a sheet for an activity that listens for
 * status changes, turn a success state into a PaymentRequest, and show the sheet only when it is
 * not already added.
 */
package paymentui

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import payment.PaymentRequest
import ru.tinkoff.acquiring.sdk.redesign.dialog.PaymentStatusSheet
import timber.log.Timber

internal fun <T> T.createSheet() where T : FragmentActivity, T : PaymentStatusListener = PaymentStatusSheet()

internal fun PaymentStatusState.Success.toPaymentRequest() =
    PaymentRequest(
        paymentId,
        cardId,
        rebillId
    )

internal fun PaymentStatusSheet.showSheet(
    fragmentManager: FragmentManager,
    tag: String? = null
): PaymentStatusSheet {
    // Queued transactions are flushed before show. An IllegalStateException from show is logged
    // rather than thrown, and the sheet is returned either way.
    if (!isAdded) {
        fragmentManager.executePendingTransactions()
        try {
            show(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }
    return this
}
