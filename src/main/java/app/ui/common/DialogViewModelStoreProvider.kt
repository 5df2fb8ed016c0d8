/*
 * Returns the dialog fragment's own ViewModelStore, scoping view models to the dialog.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment

class DialogViewModelStoreProvider(
    private val fragment: BaseDialogFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
