/*
 * Applies a list action to the embedded products-list state through the injected reducer, copying
 * every other screen field unchanged.
 */
package app.filter2

import libra.state.LibraListAction
import libra.state.LibraProductsListStateReducer

class LibraListingReducer(
    private val libraProductsListStateReducer: LibraProductsListStateReducer
) {

    fun reduce(
        currentState: LibraListingScreenState,
        event: LibraListAction
    ): LibraListingScreenState = currentState.copy(
        libraProductsListState = libraProductsListStateReducer.reduce(
            currentState.libraProductsListState,
            event
        )
    )

}
