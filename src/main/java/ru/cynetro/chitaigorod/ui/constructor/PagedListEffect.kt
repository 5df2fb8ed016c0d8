package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.runtime.State
import libra.state.LibraListAction

class PagedListEffect(val state: ConstructorState,
    val fragment: ConstructorFragment, val flagState: State<Boolean>) {
    operator fun invoke() {
        // ResetSort is dispatched only when the flag is set and the in-grid sort and filter bar
        // has not been marked shown yet.
        if (flagState.value && !state.libraProductsListState.isSortAndFiltersInsideGridHasBeenShown) {
            fragment.constructorViewModel.dispatchEvent(LibraListAction.ResetSort)
        }
    }
}
