package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class BottomSheetNavStoreProvider(
    private val fragment: BaseComposableBottomSheetDialogFragment,
    private val destinationId: Int,
) : () -> ViewModelStore {
    /**
     * The store comes from y(destinationId), looked up again on every call, not cached.
     */
    override operator fun invoke(): ViewModelStore = R1.d_2.a(fragment).y(destinationId).viewModelStore
}
