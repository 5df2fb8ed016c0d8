package ru.cynetro.chitaigorod.ui.briroRen.invoice

import androidx.annotation.StringRes

/**
 * One-shot results of the receipt check for the invoice screen: a message to show (a string
 * resource or the server's error text), or the quiz to open next.
 */
sealed class BriroRenInvoiceNavigation {

    data class ShowMessage(@StringRes val messageRes: Int) : BriroRenInvoiceNavigation()

    data class ShowErrorMessage(val message: String?) : BriroRenInvoiceNavigation()

    data class ToQuiz(val quizNumber: Int) : BriroRenInvoiceNavigation()
}
