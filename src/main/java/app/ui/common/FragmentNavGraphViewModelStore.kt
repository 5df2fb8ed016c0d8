/*
 * Scopes a fragment's view models to the back stack entry of navGraphId by returning that entry's
 * ViewModelStore. It throws if the entry is not on the back stack.
 */
package app.ui.common

import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class FragmentNavGraphViewModelStore(
    private val fragment: BaseFragment, private val navGraphId: Int
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.findNavController().getBackStackEntry(navGraphId).viewModelStore
    }
}
