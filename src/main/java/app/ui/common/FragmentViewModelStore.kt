/*
 * Supplies the fragment's own ViewModelStore on demand, scoping view models to that fragment.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import ru.cynetro.chitaigorod.ui.base.BaseFragment

internal class FragmentViewModelStore(
    private val fragment: BaseFragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
