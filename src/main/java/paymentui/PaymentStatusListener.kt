/*
 * A single callback that receives each payment status state change.
 */
package paymentui

interface PaymentStatusListener {
  fun onStateChanged(state: PaymentStatusState)
}
