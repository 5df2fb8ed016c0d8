/*
 * Hands a bottom sheet the ViewModel factory of its host activity, looked up again on each invoke
 * call; a host that is not a BaseActivity makes the call throw IllegalStateException.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelProvider

import app.ui.common.BaseActivity

import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class BottomSheetActivityFactoryProvider(
    private val fragment: BaseComposableBottomSheetDialogFragment,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        // Checking the type first lets the cast below succeed rather than fail with a
        // ClassCastException.
        if (activity !is BaseActivity) throw IllegalStateException("No viewModelProviderFactory")
        return (fragment.requireActivity() as BaseActivity).viewModelFactory
    }
}
