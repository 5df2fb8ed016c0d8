/*
 * Picks the screen to open after a cold start while startup loading runs alongside a minimum
 * splash delay. resolveStartScreen first branches on onboarding and sign-in state, then zips a
 * timer, loadInitialData and three state checks into one StartScreen. loadInitialData runs a
 * sequential chain (auth data, push token, optional dashboard preload, optional bookmark preload)
 * in parallel with constructor pages, cart and coupons. Loaded data reaches the rest of the app
 * through side effects on dashboardFirstLoadHelper, the bookmark storage and the repositories, not
 * through the returned values.
 */
package app.repository

import app.repository.RecommendedProductsRepository as ChitAiRepository
import analytics2.AppAnalyticsManager
import app.extensions.toParsedError
import app.prefs.AppPreferences
import app.productstate.BookmarkState
import app.productstate.ProductStateController as ProductStatesManager
import app.state.FeatureFlagsProvider
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.rx.AppSchedulers
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Оркестрация холодного старта: splash, push-токен, предзагрузка данных (dashboard, закладки и подписки).
 * Флоу определяется настройкой skipAnimationAndDashboardPreload и состоянием пользователя.
 */
class StartScreenUseCase(
    private val apiService: ChitaiGorodApiService,
    private val userRepository: UserRepository,
    private val locationRepository: CityRepository,
    private val couponRepository: CouponStateLoader,
    private val preferencesProvider: AppPreferences,
    private val chitAiRepository: ChitAiRepository,
    private val mainErrorHandler: MainErrorHandler,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val dashboardFirstLoadHelper: DashboardBlocksHolder,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val constructorPageRepository: ConstructorPageRepository,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val productStatesManager: ProductStatesManager,
) : BaseRepository(mainErrorHandler) {

    /**
     * Определяет стартовый экран.
     * При skipAnimationAndDashboardPreload=true минимальное время сплэша 0 и dashboard не предзагружается,
     * иначе — 3 секунды с предзагрузкой dashboard.
     */
    fun resolveStartScreen(skipAnimationAndDashboardPreload: Boolean): Single<StartScreen> {
        // The delay also bounds the dashboard preload: with skipAnimationAndDashboardPreload=false
        // the splash lasts at least 3000 ms and preloadDashboard gets a 6000 ms timeout.
        val minTime = if (skipAnimationAndDashboardPreload) 0L else 3000L

        // Only a signed-in user who has already seen onboarding takes the fetchUser path. A first
        // launch, after clearing the session, and a signed-out user both fall through to the zip
        // below.
        if (!isOnboardingShown()) {
            // Онбординг ещё не показан — сбрасываем данные сессии
            userRepository.clearSessionData()
        } else if (userRepository.isSignedIn()) {
            // Авторизованный пользователь: сначала загружаем профиль
            return userRepository.fetchUser()
                .subscribeOn(AppSchedulers.io())
                .flatMap { user ->
                    // Профиль гостя при действующей авторизации — сбрасываем сессию
                    if (user.group == User.Companion.GroupType.guest && isSignedIn() && user != User.EMPTY) {
                        // This runs before the zip is built, so loadInitialData reads the tokens
                        // and sign-in state as they are after the clear.
                        userRepository.clearSessionData()
                    }
                    // The zip emits only after all five sources succeed, so the screen appears no
                    // earlier than minTime and only after loading ends. The timer, loading and
                    // sign-in results serve only as waits and are dropped. Any error, including
                    // one from fetchUser, fails the whole Single.
                    Single.zip(
                        Single.timer(minTime, TimeUnit.MILLISECONDS)
                            .subscribeOn(AppSchedulers.computation()),
                        loadInitialData(minTime, skipAnimationAndDashboardPreload)
                            .subscribeOn(AppSchedulers.io()),
                        Single.fromCallable { isOnboardingShown() }
                            .subscribeOn(AppSchedulers.io()),
                        Single.fromCallable { !locationRepository.cityId.isNullOrEmpty() }
                            .subscribeOn(AppSchedulers.io()),
                        Single.fromCallable { isSignedIn() }
                            .subscribeOn(AppSchedulers.io()),
                        { _, _, isOnboardingShown, isCitySelected, _ ->
                            when {
                                // Onboarding takes priority over city choice. For example,
                                // onboarding shown with cityId null or "" gives SELECT_CITY.
                                !isOnboardingShown -> StartScreen.ONBOARDING
                                !isCitySelected -> StartScreen.SELECT_CITY
                                else -> StartScreen.MAIN
                            }
                        },
                    )
                }
        }

        // This is the same combination used above, without fetching the profile first.
        return Single.zip(
            Single.timer(minTime, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulers.computation()),
            loadInitialData(minTime, skipAnimationAndDashboardPreload)
                .subscribeOn(AppSchedulers.io()),
            Single.fromCallable { isOnboardingShown() }
                .subscribeOn(AppSchedulers.io()),
            Single.fromCallable { !locationRepository.cityId.isNullOrEmpty() }
                .subscribeOn(AppSchedulers.io()),
            Single.fromCallable { isSignedIn() }
                .subscribeOn(AppSchedulers.io()),
            { _, _, isOnboardingShown, isCitySelected, _ ->
                when {
                    !isOnboardingShown -> StartScreen.ONBOARDING
                    !isCitySelected -> StartScreen.SELECT_CITY
                    else -> StartScreen.MAIN
                }
            },
        )
    }

    /** Предзагрузка dashboard: блоки сохраняются для первой загрузки, ошибки игнорируются. */
    private fun preloadDashboard(minSplashTimeMs: Long): Single<Unit> =
        apiService.getDashboard()
            .subscribeOn(AppSchedulers.io())
            .timeout(minSplashTimeMs * 2, TimeUnit.MILLISECONDS)
            .doOnSuccess { response ->
                dashboardFirstLoadHelper.blocks = response.data?.blocks
            }
            .map { Unit }
            .onErrorReturn { }

    /** Получает данные авторизации. */
    private fun fetchAuthData(): Single<Empty> =
        userRepository.obtainAuthData()
            .map { Empty() }

    /** Предзагрузка закладок и подписок, если их ещё нет в хранилище. */
    private fun preloadBookmarks(): Single<List<Int>> {
        // Bookmarks are requested only when storage has none. Unlike subscriptions, an error here
        // is not caught, so it fails loadInitialData and with it resolveStartScreen.
        val preloadBookmarks = if (!bookmarksAndSubscriptionsStorage.hasBookmarks()) {
            apiService.getBookmarksShort()
                .map { it.items }
                .doOnSuccess { bookmarksAndSubscriptionsStorage.setAllBookmarks(it) }
        } else {
            Single.just(emptyList())
        }
        // Subscriptions are checked only after the bookmark step succeeds. The returned list is
        // the subscriptions or an empty list, and the bookmark list is dropped.
        return preloadBookmarks.flatMap {
            if (!bookmarksAndSubscriptionsStorage.hasSubscriptions()) {
                apiService.getSubscriptionsShort()
                    .map { it.items }
                    .doOnSuccess { bookmarksAndSubscriptionsStorage.setAllSubscriptions(it) }
                    .onErrorReturn { emptyList() }
            } else {
                // An empty list here means "already stored", not "user has no subscriptions".
                Single.just(emptyList())
            }
        }
    }

    /** Загрузка начальных данных в зависимости от настройки skipAnimation. */
    private fun loadInitialData(minSplashTime: Long, skipAnimationAndDashboardPreload: Boolean): Single<Unit> {
        // orEmpty turns a missing token into "", so null and empty are treated the same below.
        val accessToken = userRepository.getAccessToken().orEmpty()
        val refreshToken = userRepository.getRefreshToken().orEmpty()

        val isSigned = userRepository.isSignedIn()
        // Auth data is requested only when both tokens are empty. For example, access null with
        // refresh "abc" gives Single.just(Empty()) and makes no request.
        val getRequestAuthDataEmpty = if (accessToken.isNotEmpty() || refreshToken.isNotEmpty()) {
            Single.just(Empty())
        } else {
            // Авторизован, но токенов нет — фиксируем в аналитике
            if (isSigned) {
                // This reports the mismatch of being signed in while holding no tokens. It is sent
                // only in that case, never for a signed-out user.
                appAnalyticsManager.trackFilters(
                    mapOf(
                        "refresh_token" to "null",
                        "access_token" to "null",
                        "fun" to "callNetworkOperations",
                        "isSigned" to isSigned.toString()
                    )
                )
            }
            // fetchAuthData maps its result to Empty, so both branches share the type
            // Single<Empty>.
            fetchAuthData()
        }

        // Each flatMap starts only after the previous step succeeds: auth data, then push token,
        // then dashboard, then bookmarks.
        val mainLoadFlow = getRequestAuthDataEmpty
            .flatMap { _ ->
                // запрос push-токена
                userRepository.requestPushTokenAndStore()
                    .map { }
                    .doOnError {
                        // The error is only logged. doOnError does not stop it, so a push-token
                        // failure fails the whole startup Single.
                        Logger.log("pushToken THROW: ${it.toParsedError()}")
                    }
            }
            .let { flow ->
                if (!skipAnimationAndDashboardPreload) {
                    // preloadDashboard swallows its own errors and timeout, so this step never
                    // fails the chain.
                    flow.flatMap { preloadDashboard(minSplashTime) }
                } else {
                    flow
                }
            }
            .let { flow ->
                // предварительная отметки избранного из общего списка
                if (featureFlagsPublicProvider.isEnabled("local_in_bookmark_state_ANDROID") && isSigned) {
                    // Both the flag and isSigned, read once at the start of this method, must
                    // hold. This step changes the element type to List<Int>, which the zipWith
                    // combiner below discards.
                    flow
                        .flatMap { preloadBookmarks() }
                } else {
                    flow
                }
            }
            .let {
                // The group of three is subscribed together with the sequential chain rather than
                // after it. Both combiners drop their values, so the result is only a completion
                // signal of type Unit.
                it.zipWith(
                    Single.zip(
                        // конструктор
                        constructorPageRepository.loadConstructorPages(),
                        // корзина
                        productStatesManager.reDiscoverCart()
                            .applySingleSchedulers()
                            .onErrorResumeNext {
                                // A cart failure is replaced by Cart.EMPTY. Constructor-page and
                                // coupon errors are not caught and fail the result.
                                Single.just(Cart.EMPTY)
                            },
                        // купоны
                        couponRepository.loadCouponState().applySingleSchedulers(),
                    ) { _, _, _ -> }
                ) { _, _ -> }
            }

        return mainLoadFlow
    }

    /** Показан ли онбординг (уже при запуске / показывали). */
    fun isOnboardingShown(): Boolean = preferencesProvider.isOnboardingShown()

    /** Событие «онбординг прошёл» — помечаем, что больше не показывать. */
    fun markOnboardingShown() {
        // The persisted flag is what isOnboardingShown returns on later starts, which skips both
        // the session clear and ONBOARDING.
        preferencesProvider.setOnboardingShown(true)
    }

    /**
     * The state is read on each call, so the zip's check runs at subscription time rather than
     * when the Single is built.
     */
    private fun isSignedIn(): Boolean = userRepository.isSignedIn()

    companion object
}
