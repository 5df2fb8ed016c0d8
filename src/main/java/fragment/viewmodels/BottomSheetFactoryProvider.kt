/*
 * Exposes the bottom sheet's own viewModelFactory as a () -> ViewModelProvider.Factory, reading
 * the property again on each call.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelProvider

import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class BottomSheetFactoryProvider(
    private val fragment: BaseComposableBottomSheetDialogFragment,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory
}
