package fragment.viewmodels

import androidx.lifecycle.ViewModelStore

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentNavStoreProvider(
    private val fragment: BaseComposableFragment,
    private val destinationId: Int,
) : () -> ViewModelStore {
    /**
     * The store comes from y(destinationId), looked up again on every call.
     */
    override operator fun invoke(): ViewModelStore = R1.d_2.a(fragment).y(destinationId).viewModelStore
}
