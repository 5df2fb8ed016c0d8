/*
 * Produces the next screen state by passing each list action to the products-list reducer. The
 * result is copied into libraProductsListState, and every other field is left unchanged.
 */
package specialoffer

import libra.state.LibraListAction
import libra.state.LibraProductsListStateReducer
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailState

class SpecialOfferDetailStateReducer(
    private val libraProductsListStateReducer: LibraProductsListStateReducer
) {
    fun reduce(
        currentState: SpecialOfferDetailState,
        event: LibraListAction
    ): SpecialOfferDetailState =
        currentState.copy(libraProductsListState = libraProductsListStateReducer.reduce(currentState.libraProductsListState, event))
}
