package ru.cynetro.chitaigorod.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import analytics2.AppAnalyticsManager
import analytics2.NavigationTracker
import app.prefs.AppPreferences
import app.state.FeatureFlagsProvider
import dagger.android.support.AndroidSupportInjection
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator

/**
 * Base of the view-based screens: the layout is inflated by Fragment, the injected members are set
 * in onAttach, and initViews then onViewCreatedExtra run once the view exists.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId), Toggleable {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // viewModels()/activityViewModels() given no factory of their own use the injected one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    lateinit var navigationTracker: NavigationTracker

    lateinit var appAnalyticsManager: AppAnalyticsManager

    lateinit var featureFlagsProvider: FeatureFlagsProvider

    lateinit var appPreferences: AppPreferences

    /**
     * When false the screen is not pushed onto the navigation tracker's stack.
     */
    open val isNavigationTracked: Boolean = true

    /** Whether the host's bottom bar shows with this screen (as on BaseComposableFragment). */
    open val isBottomBarVisible: Boolean
        get() = true

    /**
     * The analytics name of this screen, as the navigation tracker reports it.
     */
    val screenName: String
        get() = NavigationTracker.ScreenName.findScreenNameForClass(javaClass.simpleName)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNavigationTracked) {
            navigationTracker.onScreenOpened(javaClass.simpleName)
            (activity as? MainActivity)?.openFragmentByName(javaClass.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        onViewCreatedExtra()
    }

    private val disposables = CompositeDisposable()

    /**
     * Keeps a subscription the screen's views make until the view is destroyed.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (isNavigationTracked) {
            navigationTracker.onScreenClosed(javaClass.simpleName)
        }
        super.onDestroy()
    }

    open fun initViews() = Unit

    open fun onViewCreatedExtra() = Unit

    /** Called when this screen is shown as a step of a multi-step flow (the onboarding steps). */
    open fun onStepShown() = Unit

    /**
     * Whether the host's compose overlay may show over this screen.
     */
    open fun isComposeVisible(): Boolean = false

    protected fun <T> observeLiveData(liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(viewLifecycleOwner) { observer(it) }
    }

    @JvmName("observeLiveDataOn")
    protected fun <T> LiveData<T>.observeLiveData(observer: (T) -> Unit) {
        observe(viewLifecycleOwner) { observer(it) }
    }

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    fun navigateId(destinationId: Int) {
        findNavController().navigate(destinationId)
    }

    /**
     * Navigates only when the current destination has the action, so a second tap during a
     * transition does nothing.
     */
    fun navigateToPath(directions: NavDirections) {
        val navController = findNavController()
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun navToBottomBarTab(tab: MainNavigator.BottomBarTab, clearCurrentStack: Boolean = false) {
        (requireActivity() as MainNavigator).navToBottomBarTab(tab, clearCurrentStack)
    }
}
