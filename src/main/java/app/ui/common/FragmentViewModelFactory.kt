/*
 * Supplies the fragment's own viewModelFactory on demand as a () -> ViewModelProvider.Factory.
 */
package app.ui.common

import androidx.lifecycle.ViewModelProvider
import ru.cynetro.chitaigorod.ui.base.BaseFragment

internal class FragmentViewModelFactory(
    private val fragment: BaseFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
