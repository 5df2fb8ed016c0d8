/*
 * Returns, when invoked, the view model factory of the bottom sheet's host BaseActivity. Any other
 * host type raises IllegalStateException.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment

class BottomSheetActivityViewModelFactory(
    private val fragment: BaseBottomSheetDialogFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return if (fragment.requireActivity() is BaseActivity) {
            (fragment.requireActivity() as BaseActivity).viewModelFactory
        } else throw IllegalStateException("No viewModelProviderFactory")
    }
}
