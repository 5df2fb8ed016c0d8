/*
 * Gives a fragment the viewModelFactory of its host activity on each invoke call, and accepts only
 * a BaseActivity host.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelProvider

import app.ui.common.BaseActivity

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentHostActivityFactoryProvider(private val fragment: BaseComposableFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException first if the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        if (activity !is BaseActivity) {
            throw IllegalStateException("No viewModelProviderFactory")
        }
        return (fragment.requireActivity() as BaseActivity).viewModelFactory
    }
}
