/*
 * Applies a list action to catalog state by handing only the products-list sub-state to the
 * injected reducer. Every other field is left as it was in the current state.
 */
package app.catalog.ui

import libra.state.LibraListAction
import libra.state.LibraProductsListStateReducer
import ru.cynetro.chitaigorod.ui.catalog.CatalogState

class CatalogReducer(private val libraProductsListStateReducer: LibraProductsListStateReducer) {
    fun reduce(currentState: CatalogState, event: LibraListAction): CatalogState {
        return currentState.copy(
            libraProductsListState = libraProductsListStateReducer.reduce(currentState.libraProductsListState, event)
        )
    }
}
