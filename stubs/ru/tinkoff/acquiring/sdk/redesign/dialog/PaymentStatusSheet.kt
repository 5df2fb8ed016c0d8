// Stand-in for the Tinkoff Acquiring SDK payment status sheet
// (ru.tinkoff.acquiring.sdk.redesign.dialog.PaymentStatusSheet; the SDK is not served by any registry):
// the sheet the SDK shows a payment's progress and result in.
package ru.tinkoff.acquiring.sdk.redesign.dialog

import androidx.fragment.app.DialogFragment

open class PaymentStatusSheet : DialogFragment()
