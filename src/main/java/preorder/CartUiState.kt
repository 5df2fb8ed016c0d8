package preorder

import app.state.LoadResult

/**
 * The preorder cart screen's state: the cart as loaded, and whether a refresh or an update of it
 * is running.
 */
data class CartUiState(
    val isRefreshing: Boolean = false,
    val isUpdating: Boolean = false,
    val cartResult: LoadResult<PreorderCart> = LoadResult.loading()
)
