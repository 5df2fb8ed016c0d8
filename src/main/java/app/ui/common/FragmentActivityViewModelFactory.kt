/*
 * Gives a fragment its host BaseActivity's view model factory at call time. A host of another type
 * raises IllegalStateException.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class FragmentActivityViewModelFactory(
    private val fragment: BaseFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return if (fragment.requireActivity() is BaseActivity) {
            (fragment.requireActivity() as BaseActivity).viewModelFactory
        } else throw IllegalStateException("No viewModelProviderFactory")
    }
}
