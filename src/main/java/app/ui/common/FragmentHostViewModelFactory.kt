/*
 * Reads the host BaseActivity's viewModelFactory when invoked. A non-BaseActivity host raises
 * IllegalStateException, and requireActivity throws while the fragment is detached.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class FragmentHostViewModelFactory(
    private val fragment: BaseFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return if (fragment.requireActivity() is BaseActivity) {
            (fragment.requireActivity() as BaseActivity).viewModelFactory
        } else throw IllegalStateException("No viewModelProviderFactory")
    }
}
