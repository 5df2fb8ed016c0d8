package ru.cynetro.chitaigorod.composeui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import analytics2.AppAnalyticsManager
import analytics2.NavigationTracker
import app.prefs.AppPreferences
import app.ui.components.BrandColor
import app.ui.components.MessageSnackbarData
import app.state.FeatureFlagsProvider
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.composeui.theme.base.ChGDarkColorScheme
import ru.cynetro.chitaigorod.composeui.theme.base.ChGLightColorScheme
import ru.cynetro.chitaigorod.ui.base.Toggleable
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator

/**
 * Base of the Compose screens: the view is a ComposeView showing renderScreen, the injected
 * members are set in onAttach, and onViewReady runs once the view exists.
 */
abstract class BaseComposableFragment : Fragment(), Toggleable {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // viewModels()/activityViewModels() given no factory of their own use the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    lateinit var navigationTracker: NavigationTracker

    lateinit var appAnalyticsManager: AppAnalyticsManager

    lateinit var featureFlagsProvider: FeatureFlagsProvider

    lateinit var appPreferences: AppPreferences

    /**
     * The state of the screen's snackbar host; screens pass it to AppSnackbarHost.
     */
    val snackbarHostState = SnackbarHostState()

    open val isBottomBarVisible: Boolean
        get() = true

    open val isToolbarShown: Boolean
        get() = true

    /**
     * The analytics name of this screen, as the navigation tracker reports it.
     */
    val screenName: String
        get() = NavigationTracker.ScreenName.findScreenNameForClass(javaClass.simpleName)

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressed()) {
                // Not handled by the screen: let the next callback (or the activity) take it.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationTracker.onScreenOpened(javaClass.simpleName)
        (activity as? MainActivity)?.openFragmentByName(javaClass.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { renderScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        onViewReady()
    }

    override fun onDestroy() {
        navigationTracker.onScreenClosed(javaClass.simpleName)
        super.onDestroy()
    }

    /**
     * The whole screen; by default just its content.
     */
    @Composable
    open fun renderScreen() {
        renderContent()
    }

    @Composable
    open fun renderContent() = Unit

    open fun onViewReady() = Unit

    /**
     * Returns true when the screen handled the back press itself.
     */
    open fun onBackPressed(): Boolean = false

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    /**
     * Navigates only when the current destination has the action, so a second tap made while the
     * screen is leaving does nothing.
     */
    fun navigateSafely(directions: NavDirections) {
        val navController = findNavController()
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * Calls onChanged with each value while the view exists, or, when called before the view is
     * made (from onCreate), while the fragment lives.
     */
    fun <T> observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
        liveData.observe(if (view != null) viewLifecycleOwner else this) { onChanged(it) }
    }

    /**
     * Calls onEach with each value of the flow while the view is started.
     */
    fun <T> collectFlow(flow: Flow<T>, onEach: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { onEach(it) }
            }
        }
    }

    /**
     * Whether the screen is drawn dark, by the rule BaseChGTheme follows: the saved setting does not
     * force the light theme and the system is in night mode.
     */
    open fun isDarkTheme(): Boolean =
        appPreferences.getDarkModeSettings() != AppPreferences.Companion.ThemeMode.LIGHT &&
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Shows message in the screen's snackbar host, tinted by color in the theme the screen is
     * drawn in.
     */
    fun showSnackbar(color: BrandColor, message: String, duration: SnackbarDuration = SnackbarDuration.Short) {
        val scheme = if (isDarkTheme()) ChGDarkColorScheme else ChGLightColorScheme
        val containerColor = when (color) {
            BrandColor.RED -> scheme.red500
            BrandColor.BRAND_BLUE -> scheme.brandBlue500
            BrandColor.GREEN -> scheme.green500
            BrandColor.ULTRAMARINE -> scheme.ultramarine500
        }
        viewLifecycleOwner.lifecycleScope.launch {
            snackbarHostState.showSnackbar(MessageSnackbarData(message, containerColor, duration))
        }
    }

    fun showErrorSnackbar(message: String) = showSnackbar(BrandColor.RED, message)

    fun navToBottomBarTab(tab: MainNavigator.BottomBarTab, clearCurrentStack: Boolean = false) {
        (requireActivity() as MainNavigator).navToBottomBarTab(tab, clearCurrentStack)
    }
}
