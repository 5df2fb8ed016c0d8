/*
 * Returns the fragment's own ViewModelStore, so ViewModels created through it are scoped to this
 * fragment.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentStoreProvider(
    private val fragment: BaseComposableFragment,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
