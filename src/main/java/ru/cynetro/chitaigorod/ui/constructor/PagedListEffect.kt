package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.runtime.State
import libra.state.LibraListAction

class PagedListEffect(val state: ConstructorState,
    val fragment: ConstructorFragment, val flagState: State<Boolean>) {
    operator fun invoke() {
        // ResetSort is dispatched only when the flag is set and the product list state is not
        // empty.
        if (flagState.value && !state.libraProductsListState.isEmpty()) {
            fragment.viewModel.dispatch(LibraListAction.ResetSort)
        }
    }
}
