package fragment.viewmodels

import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController

import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class BottomSheetNavStoreProvider(
    private val fragment: BaseComposableBottomSheetDialogFragment,
    private val destinationId: Int,
) : () -> ViewModelStore {
    /**
     * The store comes from getBackStackEntry(destinationId), looked up again on every call, not cached.
     */
    override operator fun invoke(): ViewModelStore = fragment.findNavController().getBackStackEntry(destinationId).viewModelStore
}
