/*
 * The sealed set of payment status states. Each holds optional Int ids for a title, a subtitle and
 * two buttons, and Hidden and Dismissed hold none.
 */
package paymentui

import acquiring.StatusStrings

sealed class PaymentStatusState(
    open val title: Int?,
    open val subtitle: Int? = null,
    open val mainButton: Int? = null,
    open val secondButton: Int? = null
) {
  internal object Hidden : PaymentStatusState(null)
  internal object Dismissed : PaymentStatusState(null)

  /**
   * Progress always passes null for the main button.
   */
  data class Progress(
      override val title: Int?,
      override val subtitle: Int? = null,
      override val secondButton: Int? = null
  ) : PaymentStatusState(
      title,
      subtitle,
      null,
      secondButton
  )

  /**
   * Success takes its default title and main button from StatusStrings and has no second button.
   * Its mutable payment, card and rebill ids feed toPaymentRequest.
   */
  class Success(
      title: Int = StatusStrings.successTitle,
      subtitle: Int? = null,
      mainButton: Int? = StatusStrings.successMainButton,
      var paymentId: Long,
      var cardId: String? = null,
      var rebillId: String? = null
  ) : PaymentStatusState(
      title,
      subtitle,
      mainButton
  )

  /**
   * Error requires a title and the throwable behind it.
   */
  class Error(
      title: Int,
      subtitle: Int? = null,
      mainButton: Int? = null,
      secondButton: Int? = null,
      val throwable: Throwable
  ) : PaymentStatusState(
      title,
      subtitle,
      mainButton,
      secondButton
  )
}
