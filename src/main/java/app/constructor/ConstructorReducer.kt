/*
 * Applies a list action to the constructor state by passing only its products-list part to the
 * injected reducer and copying every other field unchanged.
 */
package app.constructor

import libra.state.LibraListAction
import libra.state.LibraProductsListStateReducer
import ru.cynetro.chitaigorod.ui.constructor.ConstructorState

class ConstructorReducer(private val libraProductsListStateReducer: LibraProductsListStateReducer) {

    fun reduce(currentState: ConstructorState, event: LibraListAction): ConstructorState = currentState.copy(libraProductsListState = this.libraProductsListStateReducer.reduce(currentState.libraProductsListState, event))
}
