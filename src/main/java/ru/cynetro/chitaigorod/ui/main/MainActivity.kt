/*
 * Hosts the app's main screen: a navigation host with a bottom bar, badges on the cart, favourites
 * and profile tabs, a newcomer banner, server popups and Play in-app updates. onCreate sets the
 * theme, inflates the binding, sets up the nav host and bottom bar (which also finds the badge
 * views), registers observers on the activity's view model and then starts that view model's
 * loads, so counts, popups, errors, update info and region all arrive through those observers. In
 * new-navigation mode tab choices go through selectMenuItem, which keeps a history stack that
 * onBackPressed walks back through when its flag is on. Popups are shown only while the view
 * model's backStackCount equals the popup's screenId, checked at once or when a timer ends. Other
 * screens call the public methods to navigate, show dialogs and pass state to the view model.
 */
package ru.cynetro.chitaigorod.ui.main

import analytics2.AppAnalyticsManager
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.yandex.mapkit.MapKitFactory
import app.ui.common.BaseActivity
import app.ui.components.Banner as CloseableBanner
import core.AppConfig
import app.state.FeatureFlagsManager
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.ui.binding.MainBinding
import java.util.Stack
import tracking.ActivityTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import keyboard.hideKeyboard
import main.CheckoutHelper
import app.deeplink.DeepLinkRouter
import app.deeplink.DialogHelper
import app.deeplink.MainViewModel
import ru.cynetro.chitaigorod.ui.main.MainViewModel as TabsViewModel
import app.deeplink.OpenType
import app.inject.AppNavDirections
import app.prefs.AppPreferences
import region.RegionProvider
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.response.Popup
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.base.Toggleable
import ru.cynetro.chitaigorod.ui.cart.CartFragment
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment
import ru.cynetro.chitaigorod.ui.notifications.NotificationOpenSettingsDialog
import app.widget.AppStoreHelper

class MainActivity : BaseActivity(), MainNavigator {

    @Inject
    lateinit var featureFlagsPublicProvider: FeatureFlagsProvider

    /**
     * Backing field for binding; it stays null until onCreate inflates the layout, and nothing in
     * this class sets it back to null.
     */
    private var _binding: MainBinding? = null

    /**
     * Non-null access to _binding; it throws NullPointerException if read before onCreate has
     * inflated the layout.
     */
    val binding: MainBinding
        get() = _binding!!

    @Inject
    lateinit var globalLinkResolver: DeepLinkRouter

    @Inject
    lateinit var showMainDialogDelegate: DialogHelper

    @Inject
    lateinit var checkoutHelper: CheckoutHelper

    @Inject
    lateinit var featureFlagsManager: FeatureFlagsManager

    @Inject
    lateinit var appAnalyticsManager: AppAnalyticsManager

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var preferencesProvider: AppPreferences

    /**
     * Only stored and read back through getPendingTab and setPendingTab, starting at 0; nothing in
     * this class acts on the value.
     */
    private var pendingTab: Int = 0

    /**
     * Badge text views found in setupBottomNavigation; if a lookup fails the field stays null and
     * the matching update function returns without doing anything.
     */
    private var cartBadge: TextView? = null
    private var promoBadge: TextView? = null
    private var favouritesBadge: TextView? = null

    /**
     * Last region id pushed by RegionProvider; null until the first emission, which
     * getCurrentRegion turns into an empty string.
     */
    private var currentRegion: String? = null

    /**
     * Hidden for 0, digits for 1..99, and the many-items string for anything else, e.g. 150 shows
     * the string rather than "150". A negative count also falls into the else branch and shows the
     * string.
     */
    private fun updateCartBadge(count: Int) {
        val badge = cartBadge ?: return
        when (count) {
            0 -> badge.visibility = View.GONE
            in 1..99 -> {
                badge.visibility = View.VISIBLE
                badge.text = count.toString()
            }

            else -> {
                badge.visibility = View.VISIBLE
                badge.setText(R.string.many_items_in_cart)
            }
        }
    }

    /**
     * Same scheme as the cart badge but with a wider range: 1..999 show digits, while 1000 or a
     * negative count show the many-items string.
     */
    private fun updateFavouritesBadge(count: Int) {
        val badge = favouritesBadge ?: return
        when (count) {
            0 -> badge.visibility = View.GONE
            in 1..999 -> {
                badge.visibility = View.VISIBLE
                badge.text = count.toString()
            }

            else -> {
                badge.visibility = View.VISIBLE
                badge.setText(R.string.many_items_in_fav)
            }
        }
    }

    /**
     * Does nothing while navController is null (before the nav host is set up); otherwise the
     * router gets the link, the opening mode and the controller.
     */
    fun openLink(link: String, openType: OpenType = OpenType.IN_APP) {
        navController?.let {
            globalLinkResolver.openLink(link, openType, it)
        }
    }

    /**
     * Passes the press to the system only when a Toggleable fragment is found and reports itself
     * disabled. When none is found, or the found one is enabled, this method does nothing.
     */
    private fun handleBackFallback() {
        val topBaseFragment = findTopBaseFragment()
        if (topBaseFragment != null && !topBaseFragment.isEnabled()) {
            super.onBackPressed()
        }
    }

    /**
     * Takes the first Toggleable in the manager's list; a BaseFragment must also be resumed, any
     * other Toggleable counts at once. With none at this level, it finds the first fragment whose
     * child manager yields one and searches that child manager. A null manager or an empty list
     * gives null.
     */
    private fun findTopBaseFragment(fragmentManager: FragmentManager? = supportFragmentManager): Toggleable? {
        if (fragmentManager != null) {
            val fragments = fragmentManager.fragments
            if (!fragments.isEmpty()) {
                val fragment = fragments.firstOrNull {
                    it is Toggleable && (if (it is BaseFragment) it.isResumed else true)
                }
                if (fragment == null) {
                    // Ищем вложенный фрагмент среди дочерних менеджеров
                    val parent = fragments.firstOrNull { findTopBaseFragment(it.childFragmentManager) != null }
                    return findTopBaseFragment(parent?.childFragmentManager)
                }
                // The predicate above already required Toggleable, so this cast cannot fail.
                return fragment as Toggleable
            }
        }
        return null
    }

    /**
     * Lazy, so the update manager is created on first use, which at the latest is the first
     * onResume.
     */
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Holds this activity; it is unregistered when the install reaches INSTALLED, or in onDestroy.
     */
    private val installStateListener by lazy { InstallStateListener(this) }

    /**
     * The JvmName rename keeps this property's generated getter from clashing with the explicit
     * getVisitedScreens() below, which has the same JVM signature. The map is cleared in
     * onDestroy, and nothing in this class adds entries.
     */
    @get:JvmName("visitedScreensForWrite")
    val visitedScreens = mutableMapOf<Int, Int>()

    /**
     * Activity-scoped view model from BaseActivity's viewModelFactory; it is created on first
     * access, which in onCreate is the isLoggedIn check inside updateBannerState.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Initialises the map SDK with this context on each onCreate, after the observers and loads
     * have been started.
     */
    private fun initMapKit() {
        MapKitFactory.initialize(this)
    }

    /**
     * Bottom-bar items in selection order, latest on top. selectMenuItem keeps each item in at
     * most one place, and onBackPressed pops from it.
     */
    private val menuItemHistory = Stack<MenuItem>()

    /**
     * Removing before pushing moves a chosen item to the top: choosing catalog, cart, then catalog
     * leaves [cart, catalog]. The navigation itself goes through NavigationUI and throws if
     * navController is null.
     */
    private fun selectMenuItem(item: MenuItem): Boolean {
        menuItemHistory.remove(item)
        menuItemHistory.add(item)
        return NavigationUI.onNavDestinationSelected(item, navController!!)
    }

    /**
     * Runs only from API 29, where the predefined click effect exists, and only while the
     * vibration flag is on; otherwise the call does nothing.
     */
    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && featureFlagsManager.isEnabled("enable_vibration_when_click_ANDROID")) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        }
    }

    /**
     * The snackbar is indefinite, so it stays until its action is tapped or it is dismissed. It is
     * shown from the install listener on DOWNLOADED and again from onResume while a downloaded
     * update is waiting.
     */
    fun showUpdateSnackbar() {
        val snackbar =
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.update_available), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.update)) {
                    onSnackbarActionClick(it)
                }
        snackbar.view.setBackgroundResource(R.drawable.primary_rounded_bg)
        snackbar.setActionTextColor(resources.getColor(R.color.pure_white))
        snackbar.setTextColor(resources.getColor(R.color.pure_white))
        snackbar.show()
    }

    /**
     * The clicked view is not used; the tap only asks the view model to complete the app update.
     */
    private fun onSnackbarActionClick(item: View) {
        mainViewModel.completeAppUpdate()
    }

    /**
     * Sends the cart-open event unless shouldSendAnalytics is false, then always calls
     * AppStoreHelper.rateApp with this activity. showErrorMessage is the caller that passes false.
     */
    fun exitWithAnalytics(shouldSendAnalytics: Boolean = true) {
        if (shouldSendAnalytics) {
            appAnalyticsManager.trackCartOpen()
        }
        AppStoreHelper.rateApp(this)
    }

    /**
     * The snackbar's callback navigates with the auth action and false; showRetryDialog below does
     * the same with true.
     */
    fun showMessageById(messageId: Int) {
        showMainDialogDelegate.showMessageSnackbar(messageId) {
            navigateToMain(false)
        }
    }

    /** An order paid through SBP: says so to the user. */
    fun onSbpPaymentSuccess() {
        Snackbar.make(findViewById(android.R.id.content), R.string.success_payment_status_title, Snackbar.LENGTH_LONG).show()
    }

    fun showRetryDialog() {
        showMainDialogDelegate.showErrorSnackbar {
            navigateToMain(true)
        }
    }

    /**
     * Builds the auth action with the given flag; like every navigateToDirections call, it goes
     * nowhere while navController is null.
     */
    fun navigateToMain(shouldShowMain: Boolean = true) {
        navigateToDirections(AppNavDirections.authAction(shouldShowMain))
    }

    /**
     * The date dialog gets startDate as is, including null; its confirm callback opens the
     * preorder-cart action for the product's id and the isFromProduct flag.
     */
    fun showProductDate(startDate: String?, product: Product, isFromProduct: Boolean = false) {
        showMainDialogDelegate.showStartDateDialog(startDate) {
            navigateToDirections(AppNavDirections.preorderCartAction(product.id, isFromProduct))
        }
    }

    /**
     * The null check covers calls made before the nav host exists. Navigation's navigate throws
     * IllegalArgumentException when the action is unknown from the current destination.
     */
    fun navigateToDirections(directions: NavDirections) {
        if (navController != null) {
            navController?.navigate(directions)
        }
    }

    /**
     * The flag is read back by hasPendingOrder through the view model's isEnabled.
     */
    fun setPostDeliveryFlag(isPostDelivery: Boolean) {
        mainViewModel.setEnabled(isPostDelivery)
    }

    fun setErrorFlag(isError: Boolean) {
        mainViewModel.setError(isError)
    }

    /**
     * Shows the banner when the user is not logged in and useSignedIn is true, or whenever isShow
     * is true. With the defaults a logged-in user gets no banner, while isShow = true shows it
     * even to a logged-in user.
     */
    fun updateBannerState(isShow: Boolean = false, useSignedIn: Boolean = true) {
        if ((!mainViewModel.isLoggedIn() && useSignedIn) || isShow) {
            binding.newbieBannerComposeView.visibility = View.VISIBLE
            binding.newbieBannerComposeView.setContent {
                BaseChGTheme(featureFlagsPublicProvider, preferencesProvider = preferencesProvider) {
                    // Closing clears the Compose content but leaves the view visible with nothing
                    // in it; a tap passes true to navigateToMain only when the current destination
                    // is dashboardFragment.
                    CloseableBanner(
                        descr = "Велкам-гав! Дарим скидку 30% на первый заказ",
                        backgroundColor = BaseChGTheme.colorScheme.yellow500,
                        onCloseClickListener = {
                            binding.newbieBannerComposeView.setContent {}
                        },
                        onClick = {
                            val currentView = navController?.currentBackStackEntry?.destination?.id

                            navigateToMain(currentView == R.id.dashboardFragment)
                        }
                    )
                }
            }
        } else {
            // Clearing the content as well as hiding the view drops any banner composed by an
            // earlier call.
            binding.newbieBannerComposeView.setContent {}
            binding.newbieBannerComposeView.visibility = View.GONE
        }
    }

    /**
     * Called once from onCreate before the view model's load calls, so each result the loads post
     * reaches an observer registered here.
     */
    private fun observeViewModel() {
        mainViewModel.getCartCount().observeLiveData { count ->
            updateCartBadge(count)
        }
        mainViewModel.getBookmarksCount().observeLiveData { count ->
            updateFavouritesBadge(count)
        }

        // Only Success acts; Initial, Loading and Failure leave the screen unchanged.
        mainViewModel.getPopups().observeLiveData { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> {
                    // do nothing
                }

                is LoadResult.Success -> {
                    val popup = result.data
                    // The screen a navigation just went to (a link moving on from the screen that asked) opens,
                    // and is counted, when the nav host's pending transactions run: run them before the count
                    // is compared with the popup's screen id.
                    supportFragmentManager.findFragmentById(R.id.main_container)?.childFragmentManager?.executePendingTransactions()
                    // A null popup, or one whose id is 0 or negative, is ignored.
                    if (popup != null && popup.id > 0) {
                        Glide.with(this@MainActivity).load(popup.img)
                        showPopupWithDelay(popup)
                    }
                }
            }
        }

        mainViewModel.getErrors().observeLiveData { s -> showErrorSnackbar(s) }
        // Acts only on UPDATE_AVAILABLE. With the major-only flag off any priority qualifies; with
        // it on, only priority 4 or higher does, e.g. priority 3 shows nothing. Confirming the
        // bottom sheet runs checkForAppUpdate, which fetches fresh update info.
        mainViewModel.getAppUpdateInfo().observeLiveData { appUpdInfo ->
            if (appUpdInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (!featureFlagsManager.isEnabled("app_update_notification_only_major_ANDROID")
                    || appUpdInfo.updatePriority() >= 4
                ) {
                    appUpdInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    showMainDialogDelegate.showBottomSheet {
                        checkForAppUpdate()
                    }
                }
            }
        }

        // The profile-edit sign only shows or hides the promo dot on the profile tab.
        mainViewModel.getProfileEditSign().observeLiveData {
            promoBadge?.visibility = if (it) View.VISIBLE else View.GONE
        }
        // getInstance() relies on RegionProvider.init(this), which onCreate calls before
        // observeViewModel. Observing with this as owner ties the subscription to the activity's
        // lifecycle.
        RegionProvider.getInstance()
            .region
            .observe(this) {
                currentRegion = it.id
            }
    }

    /**
     * Fetches current info rather than reusing the observed value, and prefers FLEXIBLE over
     * IMMEDIATE. The install listener is registered only for FLEXIBLE, the type that downloads in
     * the background and reports install states. If neither type is allowed nothing starts, and a
     * SendIntentException is only printed.
     */
    fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appInfo ->
            if (appInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    var updateType: Int? = null
                    if (appInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        updateType = AppUpdateType.FLEXIBLE
                    } else if (appInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        updateType = AppUpdateType.IMMEDIATE
                    }
                    if (updateType != null && updateType == AppUpdateType.FLEXIBLE) {
                        appUpdateManager.registerListener(installStateListener)
                    }
                    if (updateType != null) {
                        // The flow's outcome comes back through onActivityResult under
                        // APP_UPDATE_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(appInfo, updateType, this, APP_UPDATE_REQUEST_CODE)
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only the two type strings shown are handled; a popup with any other type is dropped without
     * a message.
     */
    private fun showPopupByType(popup: Popup) {
        if (popup.type == "bottomBunner") {
            navigateToDirections(AppNavDirections.popupBottomSheetBannerAction(popup))
        } else if (popup.type == "base") {
            navigateToDirections(AppNavDirections.popupDialogAction(popup))
        }
    }

    /**
     * A delay above one second starts a timer, e.g. 5 s gives 5000 ms. A null delay, 0 or 1 checks
     * at once, and the popup is shown only if its screenId equals the current backStackCount.
     */
    private fun showPopupWithDelay(popup: Popup) {
        if (popup.delaySecond != null && popup.delaySecond!! > 1) {
            val milliseconds = TimeUnit.SECONDS.toMillis(popup.delaySecond!!.toLong())
            val popupTimer = PopupTimer(popup, this, milliseconds)
            popupTimer.start()
        } else {
            if (popup.screenId == mainViewModel.backStackCount) {
                showPopupByType(popup)
            }
        }
    }

    /**
     * Ticks once a second and cancels as soon as backStackCount no longer matches the popup's
     * screenId, so leaving that screen during the delay drops the popup. A timer cancelled in
     * onTick never reaches onFinish.
     */
    private inner class PopupTimer(
        private val popup: Popup,
        private val activity: MainActivity,
        millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (popup.screenId != activity.mainViewModel.backStackCount) {
                cancel()
            }
        }

        /**
         * Checks the screen once more, since the count can change between the last tick and the
         * end of the countdown.
         */
        override fun onFinish() {
            if (popup.screenId == activity.mainViewModel.backStackCount) {
                activity.showPopupByType(popup)
            }
            cancel()
        }
    }

    /**
     * A nested class, not inner, so it reaches the activity only through the reference it is
     * given. DOWNLOADED shows the snackbar, INSTALLED unregisters this listener, and every other
     * status is only logged.
     */
    private class InstallStateListener(private val activity: MainActivity) : InstallStateUpdatedListener {
        override fun onStateUpdate(installState: InstallState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                activity.showUpdateSnackbar()
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                activity.appUpdateManager.unregisterListener(this)
            } else {
                timber.log.Timber.d("InstallStateUpdatedListener: state: %s", installState.installStatus())
            }
        }
    }

    /**
     * Passing false skips the cart-open event, so confirming this dialog only calls
     * AppStoreHelper.rateApp.
     */
    fun showErrorMessage(errorMessage: String) {
        showMainDialogDelegate.showMessageDialog(errorMessage) {
            exitWithAnalytics(false)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to tell update-flow results from those that are passed on to
         * fragments.
         */
        private const val APP_UPDATE_REQUEST_CODE = 1991
        /**
         * A plain explicit intent for this activity, with no extras or flags.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    /**
     * A second view model from the same factory: TabsViewModel is this package's MainViewModel, a
     * different class from the deep-link MainViewModel held in mainViewModel.
     */
    private val tabsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TabsViewModel::class.java]
    }

    /**
     * With new navigation it may first pop to the tab's root, then selects the tab's menu item
     * (which records history and navigates) and pops to that root again. Otherwise it navigates
     * with the tab's action. In both modes, DashboardTabParams go to the tabs view model whichever
     * tab was asked for.
     */
    override fun navToBottomBarTab(
        bottomBarTab: MainNavigator.BottomBarTab,
        clearCurrentStack: Boolean,
        params: MainNavigator.TabParams?
    ) {
        if (featureFlagsPublicProvider.isNewNavigationEnabled()) {
            if (clearCurrentStack) {
                popToTab(bottomBarTab)
            }
            // menuIndex must be a valid index in the inflated menu; getItem throws for any other
            // index.
            val menuItem = binding.bottomNavigationView.menu.getItem(bottomBarTab.menuIndex)
            selectMenuItem(menuItem)
            popToTab(bottomBarTab)
        } else {
            val direction: NavDirections = when (bottomBarTab) {
                MainNavigator.BottomBarTab.DASHBOARD -> AppNavDirections.dashboardAction()
                MainNavigator.BottomBarTab.CATALOG -> AppNavDirections.catalogAction()
                MainNavigator.BottomBarTab.CART -> AppNavDirections.cartAction()
                MainNavigator.BottomBarTab.FAVOURITES -> AppNavDirections.favouritesAction()
                MainNavigator.BottomBarTab.PROFILE -> AppNavDirections.resourceActionProfile()
            }
            navigateToDirections(direction)
        }

        if (params is MainNavigator.TabParams.DashboardTabParams) {
            tabsViewModel.selectTab(params)
        }
    }

    /**
     * popBackStack with inclusive false keeps the tab's root on the stack; if that root is not on
     * the stack, Navigation leaves the stack unchanged. Dashboard, catalog and favourites also
     * emit a tabs view-model event, while cart and profile only pop.
     */
    private fun popToTab(bottomBarTab: MainNavigator.BottomBarTab) {
        when (bottomBarTab) {
            MainNavigator.BottomBarTab.DASHBOARD -> {
                navController?.popBackStack(R.id.dashboardFragment, false)
                tabsViewModel.emitProfile()
            }
            MainNavigator.BottomBarTab.CATALOG -> {
                navController?.popBackStack(R.id.catalogFragment, false)
                tabsViewModel.emitCatalog()
            }
            MainNavigator.BottomBarTab.CART -> {
                navController?.popBackStack(R.id.cartFragment, false)
            }
            MainNavigator.BottomBarTab.FAVOURITES -> {
                navController?.popBackStack(R.id.favouritesFragment, false)
                tabsViewModel.emitFavourites()
            }
            MainNavigator.BottomBarTab.PROFILE -> {
                navController?.popBackStack(R.id.profileFragment, false)
            }
        }
    }

    /**
     * A result for the update request other than RESULT_OK, such as the user cancelling, shows the
     * update-failed snackbar. Any other request code is passed to every child fragment of the nav
     * host.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            APP_UPDATE_REQUEST_CODE -> {
                if (resultCode != Activity.RESULT_OK) {
                    val errorMessage = getString(R.string.update_failed)
                    showErrorSnackbar(errorMessage)
                }
            }

            else -> {
                // Передаём результат дочерним фрагментам NavHostFragment
                val fragmentList = supportFragmentManager.fragments
                // Only the first fragment in the activity's manager is checked; if it is not a
                // NavHostFragment, the cast gives null and the result goes nowhere.
                val navHostFragment = fragmentList.firstOrNull() as? NavHostFragment
                navHostFragment?.apply {
                    childFragmentManager.fragments.forEach { fragment ->
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    /**
     * Works through the tab history only when the flag is on and the current destination is one of
     * the five tab roots. Trace: history [dashboard, catalog] on the catalog root pops catalog,
     * then pops and selects dashboard, leaving the history empty. The next back press on the
     * dashboard root finds no history and goes to handleBackFallback.
     */
    override fun onBackPressed() {
        if (featureFlagsManager.isBackNavigationHistoryEnabled()) {
            val currentBackStackFragment = navController?.currentBackStackEntry?.destination?.id

            if (currentBackStackFragment in listOf(R.id.favouritesFragment, R.id.dashboardFragment, R.id.catalogFragment, R.id.cartFragment, R.id.profileFragment)) {
                // Если есть подходящий фрагмент в бэкстеке

                val currentTabIndex = menuItemHistory.lastOrNull()?.itemId
                // The dashboard check is kept apart from the others but joins them in the same
                // condition below; the profile destination pairs with the fragment_faq menu item.
                val dashboardCondition = (currentBackStackFragment == R.id.dashboardFragment) && currentTabIndex == R.id.fragment_dashboard

                if ((currentBackStackFragment == R.id.catalogFragment && currentTabIndex == R.id.fragment_catalog) ||
                    (currentBackStackFragment == R.id.favouritesFragment && currentTabIndex == R.id.fragment_favourites) ||
                    (currentBackStackFragment == R.id.cartFragment && currentTabIndex == R.id.fragment_cart) ||
                    (currentBackStackFragment == R.id.profileFragment && currentTabIndex == R.id.fragment_faq) ||
                    dashboardCondition
                ) {
                    // Pops only when the top entry is the tab now shown; otherwise the top entry
                    // is the one selected next.
                    menuItemHistory.pop()
                }

                if (!menuItemHistory.empty()) {
                    // Если история не пуста, получаем предыдущий элемент из истории
                    val previousItem = menuItemHistory.pop()
                    // The popped item is selected without being pushed back, so each such back
                    // press shortens the history by one.
                    NavigationUI.onNavDestinationSelected(previousItem, navController!!)

                } else {
                    // Если история пуста и текущая вкладка не "Главная", переходим на вкладку "Главная"
                    if (currentBackStackFragment != R.id.dashboardFragment) {
                        // Item 0 is the default tab; choosing it here adds nothing to the history.
                        val defaultItem = binding.bottomNavigationView.menu.getItem(0)
                        NavigationUI.onNavDestinationSelected(defaultItem, navController!!)
                    } else {
                        handleBackFallback()
                    }
                }
            } else {
                // В бэкстеке нет подходящего фрагмента
                handleBackFallback()
            }
        } else {
            handleBackFallback()
        }
    }

    /**
     * The theme is set before setContentView so the inflated views use it, and any setting other
     * than LIGHT picks the dark theme. The nav host is set up before setupBottomNavigation, which
     * needs navController, and RegionProvider.init runs before observeViewModel reads its
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (preferencesProvider.getDarkModeSettings() != AppPreferences.Companion.ThemeMode.LIGHT) {
            this.setTheme(R.style.Theme_MyCG_Dark)
        } else {
            this.setTheme(R.style.Theme_MyCG)
        }
        RegionProvider.init(this)
        _binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavHostFragment(R.id.main_container)

        setupBottomNavigation()
        updateBannerState()
        observeViewModel()
        mainViewModel.loadCartCount()
        mainViewModel.loadBookmarksCount()
        mainViewModel.observeAppUpdate()
        initMapKit()
        mainViewModel.loadProfile()
        navController?.graph?.setStartDestination(R.id.fragment_dashboard)
        mainViewModel.loadPopup()
    }

    /**
     * Unregistering the install listener here drops the listener's reference to the activity as it
     * is destroyed; the visited-screen map is cleared at the same time.
     */
    override fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
        visitedScreens.clear()
        super.onDestroy()
    }

    /**
     * The keyboard is hidden before super.onPause, while the activity is still in the resumed
     * state.
     */
    override fun onPause() {
        this.hideKeyboard()
        super.onPause()
        ActivityTracker.onActivityPaused(this)
    }

    /**
     * On every resume: reports app entry, shows the snackbar again if a flexible update has
     * already downloaded, and restarts an IMMEDIATE update flow for an update that reports
     * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS. The same request code routes its result to
     * onActivityResult.
     */
    override fun onResume() {
        super.onResume()
        ActivityTracker.onActivityResumed(this)
        mainViewModel.trackAppEnter(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appInfo ->
            if (appInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
            try {
                if (appInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(appInfo, AppUpdateType.IMMEDIATE, this, APP_UPDATE_REQUEST_CODE)
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    fun getPendingTab(): Int {
        return pendingTab
    }

    fun setPendingTab(tabId: Int) {
        pendingTab = tabId
    }

    /**
     * Returns an empty string until RegionProvider has emitted a region.
     */
    fun getCurrentRegion(): String {
        return currentRegion ?: ""
    }

    /**
     * Reads back the flag stored through setPostDeliveryFlag.
     */
    fun hasPendingOrder(): Boolean = mainViewModel.isEnabled()

    /**
     * Returns the same map object typed as read-only, not a copy, so later changes to
     * visitedScreens appear through it.
     */
    fun getVisitedScreens(): Map<Int, Int> {
        return visitedScreens
    }

    fun openFragmentByName(fragmentClassName: String) {
        mainViewModel.onFragmentOpened(fragmentClassName)
    }

    fun applyTrackingParams(map: Map<String, String>) {
        mainViewModel.sendBugReport(map)
    }

    /** Reads the stored user again and hands it to the push/CRM SDK (after a purchase, on screen entry). */
    fun refreshUserData() {
        mainViewModel.loadUserEntities()
    }

    /**
     * Used in the old navigation mode: it navigates through NavigationUI, passing false for the
     * overload's boolean, and records no history. It always returns true, so the bar marks the
     * item selected whatever the navigation did.
     */
    private fun onBottomItemSelected(navController: NavController, item: MenuItem): Boolean {
        NavigationUI.onNavDestinationSelected(item, navController, false)
        return true
    }

    /**
     * Used in the new navigation mode, where the history that onBackPressed relies on is recorded.
     */
    private fun onBottomItemSelectedFromActivity(item: MenuItem): Boolean {
        return selectMenuItem(item)
    }

    /**
     * The current screen is the nav host's first child fragment. Reselecting a tab while its root
     * fragment is shown emits that tab's view-model event; otherwise it pops back to the tab's
     * root. The profile item always pops, and the dashboard item emits the profile event.
     */
    private fun onBottomItemReselected(item: MenuItem) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
        when (item.itemId) {
            R.id.fragment_cart -> {
                if (currentFragment is CartFragment) {
                    tabsViewModel.emitCart()
                } else {
                    navController?.popBackStack(R.id.cartFragment, false)
                }
            }

            R.id.fragment_catalog -> {
                if (currentFragment is CatalogFragment) {
                    tabsViewModel.emitCatalog()
                } else {
                    navController?.popBackStack(R.id.catalogFragment, false)
                }
            }

            R.id.fragment_dashboard -> {
                if (currentFragment is DashboardFragment) {
                    tabsViewModel.emitProfile()
                } else {
                    navController?.popBackStack(R.id.dashboardFragment, false)
                }
            }

            R.id.fragment_favourites -> {
                if (currentFragment is FavouritesFragment) {
                    tabsViewModel.emitFavourites()
                } else {
                    navController?.popBackStack(R.id.favouritesFragment, false)
                }
            }

            R.id.fragment_faq -> {
                navController?.popBackStack(R.id.profileFragment, false)
            }
        }
    }

    /**
     * The menu is rebuilt from its resource and bound to the controller. If navController is null,
     * none of this happens, but the reselect listener and badge lookups below still run against
     * whatever menu the view already holds.
     */
    private fun setupBottomNavigation() {
        val controller = navController

        if (controller != null) {
            binding.bottomNavigationView.menu.clear()
            binding.bottomNavigationView.inflateMenu(R.menu.menu_dashboard)
            binding.bottomNavigationView.setupWithNavController(controller)
            // Added after setupWithNavController's own listener, which marks the tab of each new
            // destination, so the selected item read here is already the new one.
            controller.addOnDestinationChangedListener { _, _, _ ->
                mainViewModel.onTabSelected(binding.bottomNavigationView.selectedItemId)
            }
            // Setting a new item-selected listener replaces the one setupWithNavController
            // installed, so tab taps go only through this class's handlers.
            if (!featureFlagsPublicProvider.isNewNavigationEnabled()) {
                binding.bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
                    onBottomItemSelected(
                        navController = controller,
                        item = item
                    )
                }
            } else {
                binding.bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
                    onBottomItemSelectedFromActivity(item)
                }
            }
        }

        // Set outside the controller check, so reselecting works even when the controller was
        // null.
        binding.bottomNavigationView.setOnItemReselectedListener { item: MenuItem -> onBottomItemReselected(item) }

        // Looked up after the menu is inflated, because the badges are attached to the menu's item
        // views.
        cartBadge = findCartBadge()
        promoBadge = findPromoBadge()
        favouritesBadge = findFavouritesBadge()
    }

    private fun findCartBadge(): TextView? = findBottomBadge(R.id.fragment_cart, R.layout.menu_badge_cart, R.id.cart_count)
    /**
     * The favourites badge reuses the cart badge layout and its text view id.
     */
    private fun findFavouritesBadge(): TextView? = findBottomBadge(R.id.fragment_favourites, R.layout.menu_badge_cart, R.id.cart_count)
    private fun findPromoBadge(): TextView? = findBottomBadge(R.id.fragment_faq, R.layout.menu_badge_promo, R.id.promo_circle)

    /**
     * Finds the index of the item with menuItemId (the last match if ids repeat) and takes the
     * item view at that index in the bar's first child. Any exception, for example a first child
     * of another type, is printed and gives null, so the badge later stays absent.
     */
    private fun findBottomBadge(menuItemId: Int, layoutId: Int, badgeId: Int): TextView? {
        return try {
            val menuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            val menu = binding.bottomNavigationView.menu
            var targetIndex = -1
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                if (menuItem.itemId == menuItemId) {
                    targetIndex = i
                }
            }

            if (targetIndex != -1) {
                // Получаем вью элемента по индексу
                val menuItem = menuView.getChildAt(targetIndex) as BottomNavigationItemView

                // Раздуваем вью из XML и добавляем её к текущему меню
                val layoutInflater = LayoutInflater.from(this)
                // With attachToRoot true, inflate returns the item view itself, so the lookup
                // below searches the whole item view for badgeId.
                val badgeView = layoutInflater.inflate(layoutId, menuItem, true)

                // Получаем TextView с количеством
                val badgeCount = badgeView.findViewById<TextView>(badgeId)!!
                badgeCount.visibility = View.GONE
                badgeCount
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Starts the launcher activity as the root of a fresh task and then exits the process with
     * status 0. If the package has no launch intent, nothing happens.
     */
    fun restartApp() {
        val packageManager = packageManager
        val baseIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (baseIntent != null) {
            val intent = Intent.makeRestartActivityTask(baseIntent.component)
            startActivity(intent)
            Runtime.getRuntime().exit(0)
        }
    }

    /**
     * Granted already calls onSendNotificationsSettings. When a rationale should be shown, a
     * settings dialog calls onPreSendNotificationsSettings. Otherwise, from API 33 the caller is
     * told to show the system dialog through onShowSystemDialog, while older versions get the same
     * settings dialog.
     */
    fun requestNotificationPermission(
        onSendNotificationsSettings: () -> Unit,
        onPreSendNotificationsSettings: () -> Unit,
        onShowSystemDialog: () -> Unit,
    ) {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onSendNotificationsSettings()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            NotificationOpenSettingsDialog { onPreSendNotificationsSettings() }.show(supportFragmentManager, null)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onShowSystemDialog()
            } else {
                // Экран настроек
                NotificationOpenSettingsDialog { onPreSendNotificationsSettings() }.show(supportFragmentManager, null)
            }
        }
    }

}
