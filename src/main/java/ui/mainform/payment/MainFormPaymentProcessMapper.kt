/*
 * Turns each MainFormEvent into a PaymentStatusState to show, or null when the event shows
 * nothing. Back and OpenPayment are handled by calling the nav controller and also yield null.
 * Only Failure and Success produce a state.
 */
package ui.mainform.payment

import mainform.MainFormEvent
import navigation.MainFormNavController
import paymentui.PaymentStatusState
import resources.PaymentResources

internal class MainFormPaymentProcessMapper(
    private val mainFormNavController: MainFormNavController
) {

    /**
     * The when is an expression with no else branch, so every MainFormEvent case needs its own
     * branch for this to compile.
     */
    suspend fun invoke(event: MainFormEvent) = when (event) {
        MainFormEvent.Idle -> null

        is MainFormEvent.Failure -> {
            PaymentStatusState.Error(
                title = PaymentResources.ERROR_TITLE,
                button = PaymentResources.OK_BUTTON,
                exception = event.throwable,
            )
        }

        is MainFormEvent.Dismissed -> null

        is MainFormEvent.Success -> {
            // The event's cardId is passed on as bindingId.
            val successState = PaymentStatusState.Success(
                title = PaymentResources.SUCCESS_TITLE,
                button = PaymentResources.OK_BUTTON,
                paymentId = event.paymentId,
                bindingId = event.cardId,
                rebillId = event.rebillId,
            )

            successState
        }

        MainFormEvent.Back -> {
            // Navigation happens as a side effect, and the caller receives null and shows no
            // status.
            mainFormNavController.back()
            null
        }

        is MainFormEvent.OpenPayment -> {
            mainFormNavController.openPayment(event.options, event.transaction)
            null
        }

        is MainFormEvent.Closed -> null

        is MainFormEvent.Loading -> null
    }
}
