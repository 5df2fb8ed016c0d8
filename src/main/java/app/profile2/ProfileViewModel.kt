/*
 * Backs the profile screen: each load method subscribes to a repository Rx stream through
 * BaseViewModel helpers and publishes the outcome to its own LiveData, while the
 * unread-notification badge lives in a StateFlow instead. The user's state arrives by two routes:
 * refresh starts an observed user stream, and loadUserData makes a one-shot fetch. Logout replaces
 * that state with an anonymous one. The card result is written both by loadSeldeNex and by the
 * observed card stream, and the stream only fills it while it holds no success. Notification
 * settings live in one state object that later calls update by copying, so they rely on the
 * constructor having created it.
 */
package app.profile2

import analytics2.AppAnalyticsManager
import app.extensions.isTrue
import app.extensions.orZero
import app.extensions.toParsedError
import app.notifications.settings.NotificationSettingsState
import app.repository.AppInfoProvider
import app.repository.AuthState
import app.repository.SeldeNexRepository
import app.repository.CityRepository
import app.repository.NotificationSettingsRepository
import app.repository.NotificationsRepository
import app.repository.OrdersRepository
import app.repository.RecommendedProductsRepository
import app.repository.ReserveRepository
import app.repository.StringResources
import app.repository.UserRepository
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.error.HttpError
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import ru.cynetro.chitaigorod.data.remote.response.OrdersReservesCountData
import ru.cynetro.chitaigorod.data.remote.response.UserNotificationsCountResult

class ProfileViewModel(
    private val userRepository: UserRepository,
    private val locationRepository: CityRepository,
    private val seldeNexRepository: SeldeNexRepository,
    private val reservesRepository: ReserveRepository,
    private val ordersRepository: OrdersRepository,
    private val appInfoRepository: AppInfoProvider,
    private val resourcesRepository: StringResources,
    private val chitAiRepository: RecommendedProductsRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val notificationCenterRepository: NotificationsRepository,
) : BaseViewModel() {
    companion object

    private val logoutResult = SingleLiveEvent<LoadResult<Boolean>>()
    private val userResult = MutableLiveData<LoadResult<AuthState>>()

    private val cityResult = MutableLiveData<LoadResult<Pair<City, String>>>()
    private val completionEvent = SingleLiveEvent<Boolean>()
    private val seldeNexResult = MutableLiveData<LoadResult<SeldeNex>>()
    private val ordersCountResult = MutableLiveData<LoadResult<OrdersReservesCountData>>()
    private val reservesCountResult = MutableLiveData<LoadResult<OrdersReservesCountData>>()

    /**
     * Backs the badge count; changes go through update, so each one copies the prior ProfileState.
     */
    private val notificationsCountState = MutableStateFlow(ProfileState())
    val notificationsCount = notificationsCountState.asStateFlow()

    /**
     * Created at construction with the stored push flag and a loading result, so the copy-based
     * updates below have a value to copy; loadNotificationState and the post-logout sync later
     * replace it whole.
     */
    private val notificationCenterState = MutableLiveData(
        NotificationSettingsState(
            isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
            loadableResult = LoadResult.loading()
        )
    )

    fun isNotificationsEnabled(): Boolean = notificationSettingsRepository.isPushEnabledSetting()

    /**
     * doOnNext runs before map, so for every emitted user the location is saved and the card
     * reloaded before the matching ProfileUser state is produced.
     */
    private fun userSignInStateFlow(): Flowable<AuthState> {
        val userFlow = userRepository.observeUserChanges()
            .doOnNext { user -> applyUserLocation(user) }
        return userFlow
            .map { user -> toSignInState(user) }
    }

    private fun applyUserLocation(
        user: User,
    ) {
        // Reloads the card on every user emission, so card state follows changes to the signed-in
        // user.
        loadSeldeNex()
        val selectedCountry = user.country
        // A null country or city leaves the stored value as it is rather than clearing it.
        if (selectedCountry != null) {
            locationRepository.saveCountry(selectedCountry)
        }
        val city = user.city
        if (city != null) {
            locationRepository.saveCity(city)
        }
    }

    private fun toSignInState(
        user: User
    ): AuthState {
        return AuthState.ProfileUser(user)
    }

    private fun loadUser() {
        userSignInStateFlow().subscribeFlowableWithBlock { result ->
            handleSignInStateResult(result)
        }
    }

    /**
     * Loading results return early, so userResult keeps its previous value while the stream is
     * busy; failures and successes are published as received.
     */
    private fun handleSignInStateResult(result: LoadResult<AuthState>) {
        if (result is LoadResult.Loading) {
            return
        } else if (result is LoadResult.Failure) {
            val factoryResult = LoadResult.failure<AuthState>(result.throwable)
        } else if (result is LoadResult.Success) {
            val factoryResult = LoadResult.success(result.data)
        }
        userResult.setValue(result)
    }

    fun loadNotificationState() {
        notificationSettingsRepository.loadNotificationSettings().subscribeSingleWithBlock {
            updateNotificationState(it)
        }
    }

    /**
     * Builds a new state rather than copying, so fields set earlier, such as the pre-checked flag
     * or send messages, go back to the defaults of NotificationSettingsState.
     */
    private fun updateNotificationState(it: LoadResult<NotificationSettingsData>) {
        notificationCenterState.setValue(
            NotificationSettingsState(
                isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                loadableResult = it
            )
        )
    }

    /**
     * Copies the current state; if the holder were empty, null would be written back.
     */
    fun setPreChecked(isPreChecked: Boolean) {
        val currentState = notificationCenterState.value
        notificationCenterState.setValue(
            currentState?.copy(
                isPreCheckedNotificationBeforeSettings = isPreChecked
            )
        )
    }

    fun setPushEnabled(isChecked: Boolean) {
        notificationSettingsRepository.updatePushNotifications(isChecked).subscribeSingleWithBlock {
            handlePushToggle(isChecked, it)
        }
    }

    /**
     * A Failure sets errorSend from the parsed error message and Loading is ignored. Any other
     * result, Initial included, runs the success path with the value the user chose, not one read
     * back from the repository.
     */
    private fun handlePushToggle(isChecked: Boolean, it: LoadResult<Boolean>) {
        val isLoading = it is LoadResult.Loading
        if (!isLoading && it !is LoadResult.Failure) {
            resultHandlerForNotificationPushChanges(isChecked)
        }
        if (!isLoading) {
            when (it) {
                is LoadResult.Failure -> {
                    val message = it.throwable.toParsedError().message
                    notificationCenterState.setValue(
                        notificationCenterState.value?.copy(
                            errorSend = message
                        )
                    )
                }
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Success -> {
                }
            }
        }
    }

    private fun resultHandlerForNotificationPushChanges(
        isChecked: Boolean
    ) {
        // The analytics event is sent before the state change and carries the new toggle value.
        appAnalyticsManager.trackPageView(
            "mobile_push",
            isChecked
        )
        val currentState = notificationCenterState.value
        // successSend and blueSend are exclusive: turning push off with a success gives blueSend
        // the push_blue string and successSend empty text, and isPushChangeableVisibility false
        // hides the toggle afterwards.
        notificationCenterState.setValue(
            currentState?.copy(
                successSend = if (isChecked) resourcesRepository.getStringById(R.string.push_success) else "",
                blueSend = if (!isChecked) resourcesRepository.getStringById(R.string.push_blue) else "",
                isPushNotificationsEnabled = isChecked,
                isPushChangeableVisibility = false,
            )
        )
    }

    fun notifyCompleted() {
        completionEvent.setValue(true)
    }

    fun getAppVersion(): String {
        return appInfoRepository.versionName
    }

    /**
     * Signed-out users and a cached version of 0 get a NO_CARD success at once, with no request;
     * otherwise the cached version is passed to handleSeldeNex as the card type.
     */
    fun loadSeldeNex() {
        val version = userRepository.getCachedVersion()
        if (!userRepository.isSignedIn() || version == 0) {
            seldeNexResult.setValue(LoadResult.success(SeldeNex.NO_CARD))
            return
        }
        seldeNexRepository.loadSeldeNex().subscribeSingleWithBlock {
            handleSeldeNex(version, it)
        }
    }

    /**
     * Loading and Success are published unchanged. On Failure the type decides: version 3 gives
     * Success(NO_CARD with cardState 3), while version 1 or 4 publishes the failure itself.
     */
    private fun handleSeldeNex(type: Int, data: LoadResult<SeldeNex>) {
        if (data is LoadResult.Loading) {
            seldeNexResult.setValue(data)
            return
        }
        if (data is LoadResult.Failure) {
            // Card types 2 and 3 fall back to an empty card of that type instead of the error
            if (2 <= type && type < 4) {
                seldeNexResult.setValue(LoadResult.Success(SeldeNex.NO_CARD.copy(cardState = type)))
            } else {
                seldeNexResult.setValue(data)
            }
        }
        if (data is LoadResult.Success) {
            val card = data.data
            seldeNexResult.setValue(data)
        }
    }

    fun getSeldeNexResult(): LiveData<LoadResult<SeldeNex>> {
        return seldeNexResult
    }

    /**
     * Reads the repository's error flag at call time, so the answer can change between calls.
     */
    fun isChitAiAvailable() = !chitAiRepository.hasError

    fun getCityResult(): LiveData<LoadResult<Pair<City, String>>> {
        return cityResult
    }

    /**
     * Each call subscribes to the city stream again and pipes every result into cityResult.
     */
    fun loadCities() {
        locationRepository.observeCityChanges().subscribeFlowableToLiveData(
            cityResult
        )
    }

    fun getLogoutResult(): LiveData<LoadResult<Boolean>> {
        return logoutResult
    }

    /**
     * Returns the mutable holder, so callers can write the notification state directly as well as
     * observe it.
     */
    fun getNotificationCenterState(): MutableLiveData<NotificationSettingsState> {
        return notificationCenterState
    }

    /**
     * Only a successful city lookup has an effect: that city is selected again with a null second
     * argument, while failures are ignored.
     */
    private fun handleCityResult(it: LoadResult<Pair<City, String>>) {
        val isLoading = it is LoadResult.Loading
        if (!isLoading) {
            when (it) {
                is LoadResult.Failure -> {
                }
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Success -> {
                    locationRepository.selectCity(it.data.first, null).subscribeSingleWithBlock {
                        handleCitySaved(it)
                    }
                }
            }
        }
    }

    /**
     * A failure resets the count to 0, so countText yields empty text and the badge clears. On
     * success, a missing level anywhere in data.attributes.value also gives 0 through orZero, and
     * a value of 120 shows as 99+.
     */
    private fun handleNotificationsCount(it: LoadResult<UserNotificationsCountResult>) {
        val isLoading = it is LoadResult.Loading
        if (!isLoading) {
            when (it) {
                is LoadResult.Failure -> {
                    notificationsCountState.update { state ->
                        state.copy(userNotificationsCount = 0)
                    }
                }
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Success -> {
                    val count = it.data
                    notificationsCountState.update { state ->
                        state.copy(userNotificationsCount = count.data?.attributes?.value.orZero())
                    }
                }
            }
        }
    }

    private fun handleCitySaved(it: Any?) {
    }

    fun loadOrdersCount() {
        ordersRepository.getOrdersReservesCount().subscribeSingleToLiveData(ordersCountResult)
    }

    fun getOrdersCountResult(): LiveData<LoadResult<OrdersReservesCountData>> {
        return ordersCountResult
    }

    fun loadReservesCount() {
        reservesRepository.getReservesCount().subscribeSingleToLiveData(reservesCountResult)
    }

    fun getReservesCountResult(): LiveData<LoadResult<OrdersReservesCountData>> {
        return reservesCountResult
    }

    fun getCompletionEvent(): LiveData<Boolean> {
        return completionEvent
    }

    fun getUserResult(): LiveData<LoadResult<AuthState>> {
        return userResult
    }

    /**
     * Anonymous users get an Anonymous success at once. Signed-in users are fetched once, and
     * handleUserResult turns the result into an ActiveUser state, unlike refresh, whose observed
     * stream yields ProfileUser states.
     */
    fun loadUserData() {
        if (userRepository.isSignedIn()) {
            userRepository.fetchUser().subscribeSingleWithBlock(::handleUserResult)
        } else {
            userResult.setValue(LoadResult.Success(AuthState.Anonymous()))
        }
    }

    fun refresh() {
        loadUser()
    }

    /**
     * Needs both the push-center feature flag and a signed-in user; otherwise no request is made
     * and the previous count stays.
     */
    fun loadNotificationsCount() {
        if (featureFlagsPublicProvider.isEnabled("service_push_center_ANDROID") && userRepository.isSignedIn()) {
            notificationCenterRepository.getNotificationsCount().subscribeSingleWithBlock {
                handleNotificationsCount(it)
            }
        }
    }

    /**
     * Logs the user out. On success the city is re-resolved, notification settings are synced and
     * the user is marked anonymous, all before logoutResult receives the result.
     */
    fun logout() {
        userRepository.logoutUser()
            .doOnSuccess { onLogoutSuccess(it) }
            .subscribeSingleToLiveData(logoutResult)
    }

    /**
     * Runs for every successful logout emission, whatever its Boolean value: it starts the city
     * and notification-settings reloads, then marks the user anonymous.
     */
    private fun onLogoutSuccess(success: Boolean) {
        locationRepository.getCityWithCountry().subscribeSingleWithBlock { handleCityResult(it) }
        notificationSettingsRepository.syncNotificationSettings().subscribeSingleWithBlock {
            handleNotificationSettingsResult(it)
        }
        userResult.setValue(LoadResult.Success(AuthState.Anonymous()))
    }

    /**
     * Like updateNotificationState, builds a fresh state from the synced settings and the current
     * push flag, dropping messages and the pre-checked flag.
     */
    private fun handleNotificationSettingsResult(it: LoadResult<NotificationSettingsData>) {
        notificationCenterState.setValue(
            NotificationSettingsState(
                isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                loadableResult = it
            )
        )
    }

    /**
     * Starts observing the card stream; handleSeldeNexResult filters what reaches seldeNexResult.
     */
    fun loadSeldeNexSelection() {
        seldeNexRepository.observeSeldeNex().subscribeFlowableWithBlock(
            ::handleSeldeNexResult
        )
    }

    /**
     * A card from this stream is published only when the current result is not already a success,
     * so a card loaded by loadSeldeNex is not overwritten.
     */
    private fun handleSeldeNexResult(it: LoadResult<SeldeNex>) {
        // Failures and loading states from this stream are dropped, so they never replace a result
        // from loadSeldeNex; a stream success does replace a stored Failure or Loading.
        val isLoading = it is LoadResult.Loading
        if (!isLoading) {
            when (it) {
                is LoadResult.Failure -> {
                }
                is LoadResult.Loading, is LoadResult.Initial -> {
                }
                is LoadResult.Success -> {
                    val data = it.data
                    val isSuccess = seldeNexResult.value?.isSuccess()
                    if (!isSuccess.isTrue()) {
                        seldeNexResult.setValue(it)
                    }
                }
            }
        }
    }

    /**
     * On success only the country is saved, not the city, before the ActiveUser state is
     * published; Loading is passed on as a fresh Loading value.
     */
    private fun handleUserResult(userResult: LoadResult<User>) {
        if (userResult is LoadResult.Success) {
            val user = userResult.data
            val selectedCountry = user.country
            if (selectedCountry != null) {
                locationRepository.saveCountry(selectedCountry)
            }
            this.userResult.setValue(LoadResult.Success(AuthState.ActiveUser(user)))
        } else if (userResult is LoadResult.Failure) {
            val error = userResult.throwable
            // A general error means the session is gone, so the user is shown as anonymous
            val factoryResult: LoadResult<AuthState> = when (error.toParsedError()) {
                is NetworkError -> LoadResult.Failure(error)
                is HttpError -> LoadResult.Failure(error)
                is GeneralError -> LoadResult.Success(AuthState.Anonymous())
                else -> LoadResult.Failure(error)
            }
            this.userResult.setValue(factoryResult)
        } else if (userResult is LoadResult.Loading) {
            this.userResult.setValue(LoadResult.Loading())
        }
    }
}
