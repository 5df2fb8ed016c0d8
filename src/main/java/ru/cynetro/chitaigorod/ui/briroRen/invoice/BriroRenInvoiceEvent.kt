/*
 * Defines three events for the invoice screen: an edited check number, a picked check date, and a
 * refresh that starts the check.
 */
package ru.cynetro.chitaigorod.ui.briroRen.invoice

import androidx.compose.ui.text.input.TextFieldValue
import java.util.Date

/**
 * User input and refresh requests, dispatched through BriroRenInvoiceViewModel.handleEvent.
 */
sealed class BriroRenInvoiceEvent {

    data class CheckNumChanged(val newCheckNum: TextFieldValue) : BriroRenInvoiceEvent()

    data class DatePicked(val newCheckDate: Date) : BriroRenInvoiceEvent()

    object Refresh : BriroRenInvoiceEvent()
}
