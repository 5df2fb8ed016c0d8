/*
 * Supplies the host activity's view-model factory on demand as a () -> ViewModelProvider.Factory.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment

internal class DialogViewModelFactory2(
    private val fragment: BaseDialogFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the dialog is detached; a host that is not a BaseActivity gets
        // IllegalStateException.
        return when (fragment.requireActivity() is BaseActivity) {
            true -> (fragment.requireActivity() as BaseActivity).viewModelFactory
            false -> throw IllegalStateException("No viewModelProviderFactory")
        }
    }
}
