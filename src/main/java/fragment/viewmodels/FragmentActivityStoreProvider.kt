/*
 * Scopes ViewModels to the host activity by returning its ViewModelStore, which every fragment
 * using this provider in that activity shares.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentActivityStoreProvider(private val fragment: BaseComposableFragment) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
