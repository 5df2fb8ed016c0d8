/*
 * Takes the factory from the host activity rather than from the fragment itself, and throws
 * IllegalStateException when that activity is not a BaseActivity.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelProvider

import app.ui.common.BaseActivity

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentHostFactoryProvider(
    private val fragment: BaseComposableFragment,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        // The check runs before the cast below, so a wrong host yields this message instead of a
        // ClassCastException.
        if (activity !is BaseActivity) {
            throw IllegalStateException("No viewModelProviderFactory")
        }
        return (fragment.requireActivity() as BaseActivity).viewModelFactory
    }
}
