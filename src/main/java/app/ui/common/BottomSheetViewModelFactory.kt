/*
 * Returns the bottom sheet's own viewModelFactory, read when invoked rather than when this object
 * is built.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment

class BottomSheetViewModelFactory(
    private val fragment: BaseBottomSheetDialogFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
