/*
 * Wraps the fragment's own viewModelFactory as a () -> ViewModelProvider.Factory, reading the
 * property each time invoke runs.
 */
package fragment.viewmodels

import androidx.lifecycle.ViewModelProvider

import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

class FragmentFactoryProvider(
    private val fragment: BaseComposableFragment,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
