/*
 * Turns each DashboardItem variant into three independent outputs: an optional UI effect, an
 * optional LandaZaResult and an optional PaymentStatusState dialog model. The mapper holds no
 * state, so its methods can be called in any order on the same item. Each mapping is a when
 * expression with no else branch, so a new variant must be handled in all three before the code
 * compiles.
 */
package mapping

import action.UiAction
import dashboard.DashboardItem
import filters.FacetFiltersArgs
import app.landaza.result.LandaZaCancelled
import app.landaza.result.LandaZaFailure
import app.landaza.result.LandaZaResult
import app.landaza.result.LandaZaSuccess
import paymentui.PaymentStatusState
import resources.R

class UiStateMapper {

    /**
     * Both error dialogs have the same shape and differ only in their strings. A throwable that is
     * a FacetFiltersArgs gets the filters strings and any other throwable gets the payment
     * strings. Both keep the throwable as errorDetail.
     */
    private fun toErrorModel(item: DashboardItem.Error): PaymentStatusState =
        when (item.throwable) {
            is FacetFiltersArgs -> PaymentStatusState.Error(
                title = R.string.filters_error_title,
                message = R.string.filters_error_message,
                firstButton = R.string.filters_error_button,
                errorDetail = item.throwable
            )
            else -> PaymentStatusState.Error(
                title = R.string.payment_error_title,
                message = R.string.payment_error_message,
                firstButton = R.string.payment_error_button,
                errorDetail = item.throwable
            )
        }

    /**
     * Only Content produces an effect, wrapping its content in Show; every other variant yields
     * null.
     */
    fun toUiAction(item: DashboardItem): UiAction.Effect? =
        when (item) {
            is DashboardItem.Content -> UiAction.Effect.Show(item.content)

            is DashboardItem.Hidden,
            is DashboardItem.Empty,
            is DashboardItem.Retry,
            is DashboardItem.Error,
            is DashboardItem.Loading,
            is DashboardItem.Stub,
            is DashboardItem.Success -> null
        }


    /**
     * Every state other than Error, Success and Content reports LandaZaCancelled; Content yields
     * null.
     */
    fun toEffect(item: DashboardItem): LandaZaResult? =
        when (item) {
            is DashboardItem.Hidden,
            is DashboardItem.Loading,
            is DashboardItem.Empty,
            is DashboardItem.Retry,
            is DashboardItem.Stub ->
                LandaZaCancelled
            is DashboardItem.Error ->
                LandaZaFailure(item.throwable, null)
            is DashboardItem.Success ->
                LandaZaSuccess(item.id, null, null)
            is DashboardItem.Content -> null
        }

    /**
     * Loading, Empty, Hidden and Retry share one progress dialog, while Stub and Content get none.
     * Stub maps to LandaZaCancelled in toEffect but shows no dialog here.
     */
    fun toDialog(item: DashboardItem): PaymentStatusState? =
        when (item) {
            is DashboardItem.Error -> {
                toErrorModel(item)
            }
            is DashboardItem.Success -> {
                // Success fills secondButton rather than firstButton and passes the item id
                // through as paymentId.
                PaymentStatusState.Success(
                    title = R.string.payment_success_title,
                    secondButton = R.string.payment_success_button,
                    paymentId = item.id
                )
            }
            is DashboardItem.Loading,
            is DashboardItem.Empty,
            is DashboardItem.Hidden,
            is DashboardItem.Retry -> {
                PaymentStatusState.Progress(
                    title = R.string.payment_progress_title,
                    message = R.string.payment_progress_message,
                    firstButton = R.string.payment_progress_button
                )
            }
            is DashboardItem.Stub,
            is DashboardItem.Content -> null
        }
}
