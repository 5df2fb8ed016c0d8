/*
 * Returns the dialog's host activity ViewModelStore, sharing view models with the activity.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseDialogFragment

class DialogActivityViewModelStore(
    private val fragment: BaseDialogFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
