/*
 * Keeps the preorder cart screen's UI state in a MutableStateFlow and changes it only through
 * reduce, which maps each PreorderCartUpdate onto a copy of the current CartUiState. Some events
 * only swap cartResult as a whole. Others adjust the isRefreshing and isUpdating flags and rewrite
 * the product item's state or favourite flag, but only when cartResult is already Success; a
 * Loading or Failure result passes through unchanged.
 */
package ru.cynetro.chitaigorod.ui.preorderCart

import app.state.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import preorder.CartUiState
import ru.cynetro.chitaigorod.ui.cart.CartListItem

class PreorderCartStore(initial: CartUiState = CartUiState()) {
    private val mutableState = MutableStateFlow(initial)
    /**
     * The same flow is exposed under the read-only StateFlow type, so callers can observe it but
     * cannot assign it.
     */
    val state: StateFlow<CartUiState> = mutableState

    /**
     * The when is used as a value and has no else branch, so the compiler makes it cover every
     * PreorderCartUpdate subtype, and a new event needs its own branch here.
     */
    fun reduce(event: PreorderCartUpdate) {
        // update re-runs this lambda if another thread changed the value in between, so the lambda
        // only builds copies and has no side effects.
        mutableState.update {
            // For example, Dismissed or Cleared on a Success cart sets the item to LOADING with
            // isRefreshing false. Loading sets the item back to IDLE with isRefreshing true.
            // Refreshing replaces the whole cartResult with loading, dropping the shown cart.
            when (event) {
                is PreorderCartUpdate.Dismissed,
                is PreorderCartUpdate.Cleared -> it.copy(
                    isRefreshing = false,
                    cartResult = it.cartResult.let { r ->
                        if (r is LoadResult.Success) LoadResult.success(
                            r.data.copy(
                                item = r.data.item.copy(state = CartListItem.CartProductState.LOADING)
                            )
                        )
                        else r
                    }
                )
                is PreorderCartUpdate.BookmarkOperationSuccess -> it.copy(
                    isRefreshing = true,
                    cartResult = it.cartResult.let { r ->
                        if (r is LoadResult.Success) LoadResult.success(
                            r.data.copy(
                                item = r.data.item.copy(
                                    state = CartListItem.CartProductState.IDLE,
                                    isFavorite = event.targetBookmarkState
                                )
                            )
                        )
                        else r
                    }
                )
                is PreorderCartUpdate.ErrorOnInitialLoad -> it.copy(cartResult = LoadResult.failure(event.error))
                is PreorderCartUpdate.ErrorOnWorkingLoad -> it.copy(
                    isUpdating = false,
                    isRefreshing = true,
                    cartResult = it.cartResult.let { r ->
                        if (r is LoadResult.Success) LoadResult.success(
                            r.data.copy(
                                item = r.data.item.copy(state = CartListItem.CartProductState.IDLE)
                            )
                        )
                        else r
                    }
                )
                is PreorderCartUpdate.Loading -> it.copy(
                    isRefreshing = true,
                    cartResult = it.cartResult.let { r ->
                        if (r is LoadResult.Success) LoadResult.success(
                            r.data.copy(
                                item = r.data.item.copy(state = CartListItem.CartProductState.IDLE)
                            )
                        )
                        else r
                    }
                )
                is PreorderCartUpdate.Refreshing -> it.copy(cartResult = LoadResult.loading())
                is PreorderCartUpdate.NewCart -> it.copy(
                    isRefreshing = true, isUpdating = false, cartResult = LoadResult.success(event.cart)
                )
            }
        }
    }
}
