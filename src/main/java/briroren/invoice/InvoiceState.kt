package briroren.invoice

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Defaults are both fields empty, the date field hidden, the button disabled and no loading.
 * toString prints the BriroRenInvoiceState label.
 */
data class InvoiceState(
    val checkNumberState: TextFieldValue    = TextFieldValue(),
    val isDateFieldShown: Boolean           = false,
    val datePickState: TextFieldValue       = TextFieldValue(),
    val isCheckBtnEnabled: Boolean          = false,
    val isCheckLoading: Boolean             = false,
) {
    override fun toString(): String {
        return "BriroRenInvoiceState(checkNumberState=$checkNumberState, isDateFieldShown=$isDateFieldShown, " +
            "datePickState=$datePickState, isCheckBtnEnabled=$isCheckBtnEnabled, isCheckLoading=$isCheckLoading)"
    }
}
