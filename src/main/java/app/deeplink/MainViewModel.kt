/*
 * Backs the main activity with LiveData for the cart and bookmarks counts, the profile edit flag,
 * app-update info and server popups, filled from injected repositories and trackers. Streams are
 * subscribed through BaseViewModel helpers or addDisposable, except the user-change subscription
 * made in init, which is held in userSubscription and disposed in onCleared. It also forwards tab
 * and user-id analytics, authorizes the stored customer with GalvenorManager, reports the
 * app-enter event and sends bug reports.
 */
package app.deeplink

import android.content.Context
import analytics2.AppAnalyticsManager
import analytics2.NavigationTracker
import analytics2.RequestHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.appinfo.AppInfoHolder
import app.productstate.ProductStateController as ProductStatesManager
import app.repository.EventPopUpRepository
import app.repository.SeldeNexRepository
import app.repository.PartnerRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import com.google.android.play.core.appupdate.AppUpdateInfo as AppInfoState
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import logging.Logger
import ru.cynetro.chitaigorod.data.GalvenorManager
import ru.cynetro.chitaigorod.data.db.entities.UserEntity
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.response.Popup
import ru.cynetro.chitaigorod.data.utils.applyCompletableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.rx.AppSchedulers
import cloud.galvenor.mobile_sdk.Galvenor as EventTracker

/**
 * Log tag used only when the app-enter event fails.
 */
private const val TAG_GALVENOR = "MINDBOXERROR"

class MainViewModel(
    private val productStatesManager: ProductStatesManager,
    private val navigationLogger: NavigationTracker,
    private val userRepository: UserRepository,
    private val networkAnalytics: RequestHolder,
    private val inAppUpdateProvider: AppInfoHolder,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val galvenorManager: GalvenorManager,
    private val seldeNexRepository: SeldeNexRepository,
    private val referralLinkRepository: PartnerRepository,
    private val popUpRepository: EventPopUpRepository,
) : BaseViewModel() {

    /**
     * Written by setEnabled and read by isEnabled(); starts false.
     */
    private var isEnabled: Boolean = false
    private var isError: Boolean = false
    /**
     * Read once at construction, so it does not follow a later sign-in or sign-out, unlike
     * updateProfileEditSign, which checks on every call.
     */
    private val isLoggedIn: Boolean = userRepository.isSignedIn()
    private val userSubscription: Disposable
    private val profileEditSign = MutableLiveData(false)
    private val appUpdateInfo = SingleLiveEvent<AppInfoState>()
    private val cartCount = MutableLiveData<Int>()
    private val bookmarksCount = MutableLiveData<Int>()
    private val popups = MutableLiveData<LoadResult<Popup>>()


    init {
        // Every user the repository emits updates the analytics user id for as long as this view
        // model lives.
        userSubscription = userRepository.observeUserChanges()
            .subscribe { user ->
                setAnalyticsUserId(user)
            }
    }

    private fun setAnalyticsUserId(user: User) {
        appAnalyticsManager.setUserId(user.id)
    }

    fun observeAppUpdate() {
        inAppUpdateProvider.requestAppInfo {
            onAppUpdateInfo(it)
        }
    }

    private fun onAppUpdateInfo(appUpdateInfo: AppInfoState) {
        this.appUpdateInfo.value = appUpdateInfo
    }

    fun completeAppUpdate() {
        inAppUpdateProvider.reset()
    }

    fun getAppUpdateInfo(): LiveData<AppInfoState> {
        return appUpdateInfo
    }

    fun loadBookmarksCount() {
        productStatesManager.observeBookmarksCount().subscribeFlowableWithBlock {
            onBookmarksCountResult(it)
        }
    }

    /**
     * Only Success is posted; initial, loading and failure states leave the last posted count in
     * place, so a failed refresh keeps the old number.
     */
    private fun onBookmarksCountResult(result: LoadResult<Int>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> Unit
            is LoadResult.Failure -> Unit
            is LoadResult.Success -> bookmarksCount.postValue(result.data)
        }
    }

    fun getBookmarksCount(): LiveData<Int> {
        return bookmarksCount
    }

    fun loadCartCount() {
        productStatesManager.observeCartCount().subscribeFlowableWithBlock {
            onCartCountResult(it)
        }
    }

    /**
     * Same rule as the bookmarks count: only Success updates cartCount.
     */
    private fun onCartCountResult(result: LoadResult<Int>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> Unit
            is LoadResult.Failure -> Unit
            is LoadResult.Success -> cartCount.postValue(result.data)
        }
    }

    fun getCartCount(): LiveData<Int> {
        return cartCount
    }

    /** A screen that shows the server's popup asks for it as it opens. */
    fun onFragmentOpened(fragmentClassName: String) {
        // Loads only for screens that isPopuped accepts; other screens leave popups untouched.
        if (NavigationTracker.ScreenName.isPopuped(fragmentClassName)) loadPopup()
    }

    /** The bottom bar's selected item, for the analytics' current tab. */
    fun onTabSelected(menuId: Int) = navigationLogger.onTabSelected(menuId)

    fun getPopups(): LiveData<LoadResult<Popup>> {
        return popups
    }

    /**
     * Asks the server for a popup on the current screen. The answer carries the screen id it was
     * asked for, so the activity shows it only while that screen is still open.
     */
    fun loadPopup() {
        // The back stack depth is read at this moment through backStackCount and sent with the
        // screen.
        popUpRepository.getPopup(navigationLogger.getCurrentScreen(), backStackCount)
            .subscribeSingleToLiveData(popups)
    }


    /**
     * Computed from the navigation tracker on every read, never cached.
     */
    val backStackCount: Int
        get() = navigationLogger.getNavigationCount()


    fun isEnabled(): Boolean = isEnabled

    fun getProfileEditSign() = profileEditSign

    fun isLoggedIn() = isLoggedIn

    fun loadProfile() {
        userRepository.observeUserChanges().subscribeFlowableWithBlock {
            onProfileResult(it)
        }
    }

    /**
     * Only Success changes the flag, taking it from the loaded user's profileEditSign.
     */
    private fun onProfileResult(result: LoadResult<User>) {
        when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> Unit
            is LoadResult.Failure -> Unit
            is LoadResult.Success -> profileEditSign.postValue(result.data.profileEditSign)
        }
    }

    fun loadUserEntities() {
        // Subscribed on the io scheduler; the result is handled in doOnSuccess, and the
        // subscription is registered through addDisposable.
        val observer = userRepository.getUserEntities()
            .doOnSuccess { userEntities ->
                onUserEntities(userEntities)
            }
            .subscribeOn(AppSchedulers.io())
            .subscribe()
        observer.addDisposable()
    }

    private fun onUserEntities(userEntities: List<UserEntity>) {
        // An empty list authorizes nobody; otherwise only the first entity, converted with toUser,
        // is passed to authorizeCustomer.
        if (userEntities.isNotEmpty()) {
            galvenorManager.authorizeCustomer(userEntities.first().toUser())
        }
    }

    override fun onCleared() {
        // The init subscription is never passed to addDisposable, so it is disposed here before
        // delegating to the base class.
        userSubscription.dispose()
        super.onCleared()
    }

    fun trackAppEnter(context: Context) {
        // Wraps the synchronous tracker call in a Completable run on the schedulers from
        // applyCompletableSchedulers; success is ignored and any error is logged under
        // TAG_GALVENOR.
        val trackObserver = Completable.create { emitter ->
            emitAppEnter(context, emitter)
        }.applyCompletableSchedulers()
            .subscribe(
                { doNothing() },
                { logGalvenorError(it) }
            )

        trackObserver.addDisposable()
    }

    private fun emitAppEnter(context: Context, emitter: CompletableEmitter) {
        // An exception thrown by the tracker call becomes onError instead of escaping; completion
        // is signalled only after the call returns.
        try {
            EventTracker.executeAsyncOperation(context, "App.Enter", "")
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    private fun doNothing() = Unit

    private fun logGalvenorError(error: Throwable) {
        Logger.tag(TAG_GALVENOR).log(error.localizedMessage)
    }


    fun sendBugReport(reportDataMap: Map<String, String>) {
        // Copies the input so the caller's map is not modified, then overwrites any
        // caller-supplied log entry with networkAnalytics.getRequest().
        val dataMap = reportDataMap.toMutableMap()
        dataMap["log"] = networkAnalytics.getRequest()

        userRepository.sendErrorReport(
            dataMap["email"].toString(),
            dataMap["report"].toString(),
            dataMap["log"]?.toString() ?: ""
        )
            .applySingleSchedulers()
            .subscribe()
    }

    fun updateProfileEditSign(isActive: Boolean) {
        // Signed-out users always get false, whatever isActive says; this check is live, not the
        // cached isLoggedIn.
        if (userRepository.isSignedIn()) {
            profileEditSign.postValue(isActive)
        } else {
            profileEditSign.postValue(false)
        }
    }

    fun setEnabled(isVisible: Boolean) {
        isEnabled = isVisible
    }

    fun setError(isError: Boolean) {
        this.isError = isError
    }

}
