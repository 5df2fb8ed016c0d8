/*
 * Holds the invoice-check screen state and turns its events into state changes and navigation
 * commands. Typing a check number validates its format and toggles the date field and the check
 * button, and picking a date fills the date field and enables the button. A refresh sends the
 * current number and date to the repository. A confirmed check then loads the user's quiz and
 * leads to the next quiz or a completion message, while a rejected check shows a date message.
 * Failures in either request become error messages.
 */
package ru.cynetro.chitaigorod.ui.briroRen.invoice

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import briroren.invoice.InvoiceState
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.extensions.formatDateWithSeparator
import app.extensions.toParsedError
import app.repository.BriroRenRepository
import ru.cynetro.chitaigorod.R
import app.state.LoadResult

class BriroRenInvoiceViewModel(
    private val briroRenRepository: BriroRenRepository
) : BaseViewModel() {

    private val state = MutableStateFlow(InvoiceState())

    /**
     * Navigation commands are pushed here instead of being kept in state.
     */
    private val navigation = SingleLiveEvent<BriroRenInvoiceNavigation>()

    fun getState(): StateFlow<InvoiceState> = state

    fun getNavigation(): LiveData<BriroRenInvoiceNavigation> = navigation

    fun handleEvent(event: BriroRenInvoiceEvent) {
        when (event) {
            is BriroRenInvoiceEvent.Refresh -> loadInvoice()
            is BriroRenInvoiceEvent.CheckNumChanged -> validateCheckNum(event.newCheckNum)
            is BriroRenInvoiceEvent.DatePicked -> {
                // Formats the date with the dd.MM.yyyy pattern and a '.' separator, and enables
                // the button at once, even if it was disabled while a four-part number waited for
                // a date.
                val date = event.newCheckDate.formatDateWithSeparator("dd.MM.yyyy", '.')
                state.update {
                    it.copy(
                        datePickState = TextFieldValue(date),
                        isCheckBtnEnabled = true
                    )
                }
            }
        }
    }

    private fun loadInvoice() {
        // Reads both field texts at call time; the date text may be empty when a three-part number
        // needs no date.
        briroRenRepository.checkInvoice(getState().value.checkNumberState.text, getState().value.datePickState.text).subscribeSingleWithBlock {
            // On success the data is a boolean: true goes on to load the quiz, and false shows a
            // date message.
            when (it) {
                is LoadResult.Initial, is LoadResult.Loading -> Unit
                is LoadResult.Failure -> {
                    val error = it.throwable.toParsedError()
                    navigation.value = BriroRenInvoiceNavigation.ShowErrorMessage(error.message)
                }
                is LoadResult.Success -> if (it.data) loadNextQuiz() else showDateError()
            }
            // Runs for every result, so the loading flag turns on while the check is in progress
            // and clears when it finishes. loadNextQuiz then runs without setting this flag.
            state.update { value -> value.copy(isCheckLoading = it.isLoading()) }
        }
    }

    private fun loadNextQuiz() {
        briroRenRepository.getUserQuiz().subscribeSingleWithBlock {
            when (it) {
                is LoadResult.Initial, is LoadResult.Loading -> Unit
                is LoadResult.Failure -> {
                    val error = it.throwable.toParsedError()
                    navigation.value = BriroRenInvoiceNavigation.ShowErrorMessage(error.message)
                }
                is LoadResult.Success -> {
                    // If next is null, no quiz remains, so the completion message is shown instead
                    // of navigating.
                    val navData = it.data.next?.let { quizNum ->
                        BriroRenInvoiceNavigation.ToQuiz(quizNum)
                    } ?: BriroRenInvoiceNavigation.ShowMessage(R.string.book_watch_completed)
                    navigation.value = navData
                }
            }
        }
    }

    // Four dot-separated numbers need a date, three are enough on their own
    private fun validateCheckNum(checkNum: TextFieldValue) {
        return if (checkNum.text.matches(Regex("^\\d+\\.\\d+\\.\\d+\\.\\d+$"))) {
            state.update {
                it.copy(
                    checkNumberState = checkNum,
                    isDateFieldShown = true,
                    isCheckBtnEnabled = false
                )
            }
        } else if (checkNum.text.matches(Regex("^\\d+\\.\\d+\\.\\d+$"))) {
            state.update {
                it.copy(
                    checkNumberState = checkNum,
                    isDateFieldShown = false,
                    isCheckBtnEnabled = true
                )
            }
        } else {
            state.update {
                it.copy(
                    checkNumberState = checkNum,
                    isDateFieldShown = false,
                    isCheckBtnEnabled = false
                )
            }
        }
    }

    private fun showDateError() {
        // An empty date field gets a message asking for the date, while a filled one gets a
        // message that the date is wrong.
        if (getState().value.datePickState.text.isEmpty()) {
            navigation.value = BriroRenInvoiceNavigation.ShowMessage(R.string.empty_check_date_error)
        } else {
            navigation.value = BriroRenInvoiceNavigation.ShowMessage(R.string.check_date_error)
        }
    }

    companion object
}
