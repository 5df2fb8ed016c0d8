/*
 * Returns the ViewModelStore of the back stack entry for navGraphId, so view models live as long
 * as that graph. getBackStackEntry throws if the entry is absent.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment

class BottomSheetNavGraphViewModelStore(
    private val fragment: BaseBottomSheetDialogFragment, private val navGraphId: Int
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.findNavController().getBackStackEntry(navGraphId).viewModelStore
    }
}
