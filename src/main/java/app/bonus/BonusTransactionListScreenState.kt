/*
 * Immutable snapshot of the bonus transaction screen; the defaults give the first frame: NO_CARD,
 * an empty list, IsLoading and no error.
 */
package app.bonus

import app.ui.common.BaseViewModel.Companion.LoadState
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.BonusTransaction

data class BonusTransactionListScreenState(
    val seldeNex: SeldeNex = SeldeNex.NO_CARD,
    val transactions: List<BonusTransaction> = emptyList(),
    val transactionsListState: LoadState = LoadState.IsLoading,
    val errorLoadingTransactions: Throwable? = null,
)
