package ru.cynetro.chitaigorod.composeui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import analytics2.AppAnalyticsManager
import analytics2.NavigationTracker
import app.prefs.AppPreferences
import app.state.FeatureFlagsProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the Compose bottom sheets: the sheet's view is a ComposeView showing renderContent, the
 * injected members are set in onAttach.
 */
abstract class BaseComposableBottomSheetDialogFragment : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // viewModels()/activityViewModels() given no factory of their own use the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    lateinit var appAnalyticsManager: AppAnalyticsManager

    lateinit var featureFlagsProvider: FeatureFlagsProvider

    lateinit var appPreferences: AppPreferences

    val screenName: String
        get() = NavigationTracker.ScreenName.findScreenNameForClass(javaClass.simpleName)

    /**
     * Whether the sheet is drawn dark, by the rule BaseChGTheme follows: the saved setting does not
     * force the light theme and the system is in night mode.
     */
    open fun isDarkTheme(): Boolean =
        appPreferences.getDarkModeSettings() != AppPreferences.Companion.ThemeMode.LIGHT &&
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { renderContent() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDialogCreated()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = isDraggable
        if (isFullHeight()) {
            // Opens fully expanded and closes straight from there, without the half state.
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @Composable
    abstract fun renderContent()

    open fun isFullHeight(): Boolean = false

    /** Whether the sheet follows a drag; Material's default is true. */
    open val isDraggable: Boolean = true

    /**
     * Runs once the sheet's view exists.
     */
    open fun onDialogCreated() = Unit

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }
}
