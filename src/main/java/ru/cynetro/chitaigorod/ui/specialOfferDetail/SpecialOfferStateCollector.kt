/*
 * Dispatches a sort reset for the detail list while the filters panel is visible.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.compose.runtime.MutableState
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailState
import libra.state.LibraListAction

class SpecialOfferStateCollector(
    private val state: SpecialOfferDetailState,
    private val fragment: SpecialOfferDetailFragment,
    private val filtersVisible: MutableState<Boolean>
) {
    suspend fun collect() {
        // Nothing happens while the product list is loading or while the filters are hidden.
        if (filtersVisible.value && !state.libraProductsListState.isLoading) {
            fragment.vm.dispatch(LibraListAction.ResetSort)
        }
    }
}
