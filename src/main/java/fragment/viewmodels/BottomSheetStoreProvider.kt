/*
 * Returns the bottom sheet's own ViewModelStore as a () -> ViewModelStore, so ViewModels get
 * scoped to this sheet.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class BottomSheetStoreProvider(
    private val fragment: BaseComposableBottomSheetDialogFragment,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.viewModelStore
}
