/*
 * Supplies the host activity's ViewModelStore on demand, so view models scoped with it outlive the
 * fragment; call only while attached.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseFragment

internal class ActivityViewModelStore(
    private val fragment: BaseFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore  {
        return fragment.requireActivity().viewModelStore
    }
}
