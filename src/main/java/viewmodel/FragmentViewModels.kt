package viewmodel

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import ru.cynetro.chitaigorod.ui.base.BaseFragment

/** The fragment's own view model, made by the screen's injected factory. */
inline fun <reified VM : ViewModel> BaseFragment.viewModelsByFactory(): Lazy<VM> =
    viewModels { viewModelFactory }

/** The activity's view model, shared by the fragments of that activity, made by the injected factory. */
inline fun <reified VM : ViewModel> BaseFragment.activityViewModelsByFactory(): Lazy<VM> =
    activityViewModels { viewModelFactory }
