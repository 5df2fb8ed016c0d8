/*
 * Returns the bottom sheet's own ViewModelStore, scoping view models to that sheet alone.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment

class BottomSheetViewModelStoreProvider(
    private val fragment: BaseBottomSheetDialogFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
