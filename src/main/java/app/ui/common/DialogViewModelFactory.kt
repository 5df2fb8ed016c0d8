/*
 * Returns the dialog fragment's own viewModelFactory, read at each invocation.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment

class DialogViewModelFactory(
    private val fragment: BaseDialogFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
