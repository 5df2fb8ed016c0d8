/*
 * Returns the host activity's ViewModelStore, so view models are shared with the activity;
 * requireActivity throws while the sheet is detached.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment

class BottomSheetActivityViewModelStore(
    private val fragment: BaseBottomSheetDialogFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
