/*
 * Drives the bonus transaction screen. At construction it subscribes to the repository's card and
 * transaction streams and folds each result into one MutableStateFlow, which is exposed read-only
 * as state. Each handler copies the current state and changes only its own fields.
 */
package app.bonus

import app.repository.SeldeNexRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.BonusTransaction

class BonusTransactionListViewModel(
    private val seldeNexRepository: SeldeNexRepository,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow(BonusTransactionListScreenState())
    val state = mutableState.asStateFlow()

    init {
        observeSeldeNex()
        observeTransactions()
    }

    fun observeSeldeNex() {
        seldeNexRepository.getSeldeNexOrFallback().subscribeSingleWithBlock { result ->
            handleSeldeNexState(result)
        }
    }

    fun observeTransactions() {
        seldeNexRepository.getBonusTransactions().subscribeSingleWithBlock { result ->
            handleTransactionsState(result)
        }
    }

    private fun handleSeldeNexState(result: LoadResult<SeldeNex>) {
        // Initial, Loading and Failure leave the state untouched, so a failed card lookup keeps
        // the NO_CARD default or the last successful value.
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> mutableState.update {
                it.copy(
                    seldeNex = result.data
                )
            }
        }
    }

    private fun handleTransactionsState(result: LoadResult<List<BonusTransaction>>) {
        val isLoading = result is LoadResult.Loading
        val data = (result as? LoadResult.Success)?.data
        val error = (result as? LoadResult.Failure)?.throwable
        // Runs for any result that is neither Loading nor Failure; a Success stores its list and
        // marks the state IsData.
        if (!isLoading && result !is LoadResult.Failure) {
            mutableState.update {
                it.copy(transactions = data!!, transactionsListState = LoadState.IsData)
            }
        }
        when {
            // Loading resets only the load state and keeps the previous list; Failure also keeps
            // the list and records the throwable for the UI.
            isLoading -> mutableState.update { it.copy(transactionsListState = LoadState.IsLoading) }
            result is LoadResult.Failure -> mutableState.update {
                it.copy(
                    transactionsListState = LoadState.IsError,
                    errorLoadingTransactions = error
                )
            }
        }
    }
}
