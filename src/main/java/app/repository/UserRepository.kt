/*
 * Keeps the signed-in user's session, profile and push token in step with the server and local
 * stores. Sign-in goes from requestAuthIssues to signInWithSms, then checkSmsCode and
 * handleCheckSmsResult, and ends in fetchUserByIssue, which stores the auth attributes, then
 * fetchUser, then persistUser. Logout paths clear local state through clearSessionState, get fresh
 * anonymous tokens, and end by re-checking the push token. Preferences, the database cache and the
 * bookmark, card and cart stores act as shared state that several clear methods reset in different
 * amounts.
 */
package app.repository

import analytics2.AppAnalyticsManager
import androidx.core.app.NotificationManagerCompat
import app.extensions.empty
import app.extensions.toParsedError
import logging.Logger
import app.prefs.AppPreferences
import app.productstate.SeldeNexStore
import app.productstate.BookmarkState
import app.productstate.CartTracker
import app.productstate.ProductStateStorage
import app.state.FeatureFlagsManager
import app.store.DatabaseRepository
import app.rx.AppSchedulers
import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.cynetro.chitaigorod.data.GalvenorManager
import ru.cynetro.chitaigorod.data.db.entities.UserEntity
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.FeedbackRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LogoutRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpSuggestionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpSuggestionRequestV3
import ru.cynetro.chitaigorod.data.remote.requestparam.UpdateUserInfoRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.AuthData
import ru.cynetro.chitaigorod.data.remote.response.AuthIssueAuthAttributes
import ru.cynetro.chitaigorod.data.remote.response.AuthIssueVerifyResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthStatus
import ru.cynetro.chitaigorod.data.remote.response.SignUpSuggestionResponse
import ru.cynetro.chitaigorod.data.remote.response.UserPersonalData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

/**
 * Every collaborator comes in through the constructor. The class creates only the notification
 * manager itself, and only when it is first needed.
 */
class UserRepository(
    private val preferencesHelper: AppPreferences,
    private val databaseStorage: DatabaseRepository,
    private val apiService: ChitaiGorodApiService,
    private val authorizationApiService: ChitaiGorodAuthorizationApiService,
    private val resourcesRepository: ResourcesRepository,
    private val seldeNexStorage: SeldeNexStore,
    private val cartStorage: CartTracker,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val productsStateStorage: ProductStateStorage,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val dashboardFirstLoadHelper: DashboardBlocksHolder,
    private val context: Context,
    private val galvenorManager: GalvenorManager,
    private val featureFlagsManager: FeatureFlagsManager
) {

    /**
     * Built on the first areNotificationsEnabled call from the given context.
     */
    private val notificationManager by lazy { createNotificationManager() }

    /**
     * The signed-in flag and bookmarks are cleared at once, before any network result. The
     * returned Single then ends with the result of the push-token check, not with the logout
     * outcome.
     */
    fun logoutUser(): Single<Boolean> {
        val refreshToken = preferencesHelper.getRefreshToken()
        preferencesHelper.setSignedIn(false)
        bookmarksAndSubscriptionsStorage.clearAll()
        return if (refreshToken != null) {
            apiService.logout(LogoutRequest(refreshToken)).doOnSuccess { credentials ->
                appAnalyticsManager.trackCartEmpty()
                seldeNexStorage.setCard(null)
                // This wipes all preferences, so the tokens from the logout response must be saved
                // after it; in the reverse order they would be erased.
                clearSessionState(isCorrect = true)
                preferencesHelper.saveTokens(credentials.toCredentials())
            }.onErrorResumeNext { error: Throwable ->
                seldeNexStorage.setCard(null)
                // On a failed logout the session is still cleared locally, and the error code is
                // sent as breadcrumbs.
                clearSessionState(
                    isCorrect = false,
                    breadcrumbs = buildMap {
                        put("error_code", error.toParsedError().code)
                        put("fun", "logout")
                    }
                )
                // obtainAuthData saves the new tokens itself; the token mapped here is only passed
                // on and ignored by the next flatMap.
                obtainAuthData().map { authData -> authData.token }
            }.flatMap {
                requestPushTokenAndStore()
            }
        } else {
            // With no refresh token there is nothing to revoke remotely, so only local clearing
            // and a fresh token request happen.
            seldeNexStorage.setCard(null)
            clearSessionState(
                isCorrect = false,
                breadcrumbs = buildMap {
                    put("refreshToken", "null")
                    put("fun", "logout")
                }
            )
            obtainAuthData().flatMap {
                requestPushTokenAndStore()
            }
        }
    }

    /**
     * Widest local reset: database cache, every preference, then the in-memory user stores.
     */
    fun clearAllAndLogout() {
        databaseStorage.clearCache()
        clearAllPreferences()
    }

    /**
     * Narrower than clearAllAndLogout: it calls clearSessionData on preferences instead of
     * clearAll, so other stored preferences stay.
     */
    fun clearSessionData() {
        databaseStorage.clearCache()
        clearSessionWithoutRemote()
    }

    fun updateUserInfo(data: UpdateUserInfoRequest): Single<User> {
        return sendUserInfoUpdate(data)
    }

    /**
     * Repeated identical holders are dropped and empty ones skipped, so firstItem is expected to
     * be non-null once the filter passes.
     */
    fun observeUserChanges(): Flowable<User> {
        return databaseStorage.getUsers().distinctUntilChanged().filter { holder ->
            holder.isNonEmpty
        }.map { holder -> holder.firstItem()!! }
    }

    fun getAccessToken(): String? = preferencesHelper.getAccessToken()

    /**
     * An empty table makes toSingle fail, which, like any other error, resolves to an empty
     * string. A user with a null first name also gives an empty string.
     */
    fun getFirstUserName(): Single<String> {
        return getUserEntities().toSingle().map { entities ->
            entities.first().toUser().firstName ?: ""
        }.onErrorResumeNext { _: Throwable -> Single.just(String.empty()) }
            .subscribeOn(AppSchedulers.io())
    }

    /**
     * Emits true while the users table has a first row. distinctUntilChanged means only changes
     * between signed-in and signed-out reach subscribers.
     */
    fun observeAuthorized(): Flowable<Boolean> {
        return databaseStorage.getUsers().map { holder ->
            holder.firstItem() != null
        }.distinctUntilChanged()
    }

    /**
     * Returns the stored loyalty card state as is.
     */
    fun getCachedVersion(): Int = preferencesHelper.getLoyaltyProgramCardState()

    fun signUpSuggestion(phone: String, issueId: String): Single<SignUpSuggestionResponse> {
        // The feature flag decides the request shape. When the flag is on, only issueId is sent;
        // otherwise only the phone number, wrapped in ApiParamsRequest.
        return if (featureFlagsManager.isEnabled("sign_up_suggestion_with_issue_id_ANDROID")) {
            apiService.signUpSuggestionV3(SignUpSuggestionRequestV3(issueId))
        } else {
            apiService.signUpSuggestion(ApiParamsRequest(SignUpSuggestionRequest(phone)))
        }
    }

    fun areNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    /**
     * Returns the stored refresh-token expiry time as is.
     */
    fun getLastSyncTime(): Long = preferencesHelper.getRefreshTokenExpTime()

    fun getRefreshToken(): String? = preferencesHelper.getRefreshToken()

    fun isSignedIn(): Boolean = preferencesHelper.isSignedIn()

    fun obtainAuthData(): Single<AuthData> {
        // Tokens are saved only when the response has a token. A null token leaves the stored
        // credentials unchanged but still succeeds.
        return authorizationApiService.obtainToken().doOnSuccess { authData ->
            authData.token?.run {
                preferencesHelper.saveTokens(toCredentials())
            }
        }
    }

    /**
     * Reads the cached user first. If the table is empty or the read fails, it falls back to the
     * network through fetchUser, which itself never fails.
     */
    fun fetchUserFromDb(): Single<User> {
        return getUserEntities().toSingle().map { userEntities ->
            userEntities.first().toUser()
        }.onErrorResumeNext { _: Throwable -> fetchUser() }
            .subscribeOn(AppSchedulers.io())
    }

    fun requestAuthIssues(phone: String): Single<AuthIssuesResponse> {
        // Errors are sent to analytics and then passed on to the caller.
        return apiService.getAuthIssues(AuthIssuesRequest(phone)).doOnError { error ->
            appAnalyticsManager.trackErrorText(error.toParsedError().message.orEmpty())
        }
    }

    fun signInWithSms(code: String, id: String?): Single<AuthStatus> {
        // A null issue id fails at once with no network call.
        return if (id != null) {
            Logger.tag("AUTH_SMS").log("start_sign_in")
            checkSmsCode(code, id).flatMap { jwtTokenResponse ->
                handleCheckSmsResult(jwtTokenResponse)
            }
        } else {
            Single.error(RuntimeException("Что-то пошло не так."))
        }
    }

    /**
     * Any failure becomes UserPersonalData.EMPTY, so callers never see an error from this call.
     */
    fun getPersonalData(): Single<UserPersonalData> {
        return apiService.getPersonalData()
            .onErrorResumeNext { _: Throwable -> Single.just(UserPersonalData.EMPTY) }
    }

    fun signUp(
        phone: String,
        email: String,
        name: String,
        surname: String,
        isSubscribed: Boolean,
        isPolicyAgreed: Boolean?,
        issueId: String?
    ): Single<User> {
        // A null consent flag is sent as false and a null issueId as an empty string. The same
        // empty string is then used to fetch the user.
        return apiService.signUp(
            ApiParamsRequest(
                SignUpRequest(
                    name,
                    surname,
                    email,
                    phone,
                    isSubscribed,
                    isPolicyAgreed ?: false,
                    issueId ?: ""
                )
            )
        ).doOnSuccess {
            appAnalyticsManager.trackOrderResult(true)
        }.doOnError { error ->
            appAnalyticsManager.trackOrderResult(false, error.toParsedError().message)
        }.flatMap {
            // Runs only after the sign-up succeeds. A sign-up error skips this and reaches the
            // caller after being tracked.
            fetchUserByIssue(issueId ?: "")
        }
    }

    private fun sendUserInfoUpdate(data: UpdateUserInfoRequest): Single<User> {
        // profileEditSign comes from the response wrapper and is copied onto the user, defaulting
        // to false. A missing user becomes User.EMPTY, which then goes through the card-state
        // default and persistUser like any other user.
        return apiService.updateUserInfo(ApiParamsRequest(data)).map { auth ->
            auth.user?.run {
                this.profileEditSign = auth.profileEditSign ?: false
            }
            auth.user ?: User.EMPTY
        }.map(this::applyCardStateDefault).doOnSuccess { user ->
            persistUser(user)
        }.applySingleSchedulers()
    }

    fun getUserEntities(): Maybe<List<UserEntity>> {
        // Takes only the first emission of the user query, so this completes after one read
        // instead of observing changes.
        return databaseStorage.getDatabase().cacheDao().getUser().firstElement()
    }

    fun sendFeedback(
        name: String,
        email: String,
        questionText: String,
        sectionName: String?
    ): Single<Boolean> {
        // The question text gets a fixed prefix line before it is sent, and type is fixed at 32.
        return apiService.sendQuestion(
            ApiParamsRequest(
                FeedbackRequest(
                    name,
                    email,
                    "БЕТА-ТЕСТ МП Android 1.1.35:\n$questionText",
                    type = 32,
                    sectionName = sectionName
                )
            )
        )
    }

    fun sendErrorReport(email: String, report: String, log: String): Single<Boolean> {
        // Error reports go through the same endpoint as feedback, with an empty name, the log as
        // an extra field and type 9998.
        return apiService.sendQuestion(
            ApiParamsRequest(
                FeedbackRequest(
                    "",
                    email,
                    report,
                    log,
                    9998
                )
            )
        )
    }

    private fun createNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    private fun checkSmsCode(token: String, issueId: String): Single<AuthIssueVerifyResponse> {
        // The SMS code and issue id are written to the log in plain form.
        Logger.tag("AUTH_SMS").log("try_check_sms, token:  $token, issueId: $issueId")
        return apiService.getAuthIssuesVerify(issueId, AuthIssueVerifyRequest(token)).doOnError { error ->
            appAnalyticsManager.trackErrorText(error.toParsedError().message.orEmpty())
        }
    }

    // Only an AUTHENTICATION status signs the user in; any other status is passed on as is.
    private fun handleCheckSmsResult(checkSmsResult: AuthIssueVerifyResponse): Single<AuthStatus> {
        Logger.tag("AUTH_SMS").log("check_sms_auth, auth_status:  ${checkSmsResult.attributes?.status}")
        return when (checkSmsResult.attributes?.status) {
            AuthStatus.AUTHENTICATION -> {
                Logger.tag("AUTH_SMS").log("try_auth_user")
                // The issue id from the verify response is used to complete sign-in. The customer
                // is authorized with the fetched user before the original status is returned.
                fetchUserByIssue(checkSmsResult.id).doOnSuccess { user ->
                    galvenorManager.authorizeCustomer(user)
                }.map {
                    Logger.tag("AUTH_SMS")
                        .log("success_auth_user_map_data, auth_status:  ${checkSmsResult.attributes!!.status}")
                    checkSmsResult.attributes!!.status
                }
            }
            else -> {
                // A null status here means the response had no usable attributes, so it becomes an
                // error.
                val status = checkSmsResult.attributes?.status
                Logger.tag("AUTH_SMS").log("success_auth_user_map_data, auth_status:  $status")
                if (status != null) {
                    Single.just(status)
                } else {
                    Single.error(RuntimeException("Что-то пошло не так."))
                }
            }
        }
    }

    /**
     * Used by every logout path. isCorrect marks a normal logout; any other value sends the
     * breadcrumbs to analytics. The card is cleared again here, so callers that already cleared it
     * do so twice without effect.
     */
    private fun clearSessionState(isCorrect: Boolean = false, breadcrumbs: Map<String, String>? = null) {
        preferencesHelper.setSignedIn(false)
        bookmarksAndSubscriptionsStorage.clearAll()
        seldeNexStorage.setCard(null)
        databaseStorage.clearCache()
        clearAuthSession()
        appAnalyticsManager.setUserId(null)
        if (!isCorrect) {
            appAnalyticsManager.trackBreadcrumbs(breadcrumbs)
        }
    }

    fun requestPushTokenAndStore(): Single<Boolean> {
        // The Firebase listener always calls onSuccess, so this Single never fails from the token
        // request. A failed request gives an empty token, which storeNewPushToken turns into
        // false.
        return Single.create { emitter ->
            requestPushToken(emitter)
        }.applySingleSchedulers().flatMap { token ->
            storeNewPushToken(token)
        }
    }

    private fun fetchUserByIssue(issueId: String): Single<User> {
        // Errors are tracked and passed on. On success, the auth attributes are stored before
        // fetchUser runs.
        return apiService.getAuthIssuesAuth(AuthIssuesAuthRequest(issueId)).doOnError { error ->
            appAnalyticsManager.trackSuccess(false, error.toParsedError().message)
        }.doOnSuccess {
            it.attributes?.run {
                saveAuthenticationAttributes(this)
            }
            appAnalyticsManager.trackSuccess(true)
        }.flatMap {
            // fetchUser turns its own failures into User.EMPTY, so after a successful auth step
            // this chain always succeeds.
            fetchUser()
        }
    }

    private fun saveAuthenticationAttributes(authData: AuthIssueAuthAttributes) {
        preferencesHelper.saveAuthData(authData)
    }

    /**
     * Resets the in-memory stores: no card, an empty cart, a bookmark count of 0 and no product
     * states.
     */
    private fun clearUserState() {
        seldeNexStorage.setCard(null)
        cartStorage.setCart(Cart.EMPTY)
        bookmarksAndSubscriptionsStorage.emitCount(0)
        productsStateStorage.clearAllStates()
    }

    private fun clearAllPreferences() {
        preferencesHelper.clearAll()
        clearSessionWithoutRemote()
    }

    private fun clearSessionWithoutRemote() {
        preferencesHelper.clearSessionData()
        clearUserState()
    }

    /**
     * Same as clearAllPreferences but without the second clearSessionData step, which is covered
     * because clearAll already ran.
     */
    private fun clearAuthSession() {
        preferencesHelper.clearAll()
        clearUserState()
    }

    fun fetchUser(): Single<User> {
        // Maps the response the same way as sendUserInfoUpdate, so a missing user also becomes
        // User.EMPTY and is persisted.
        return apiService.getUser().map { authData ->
            authData.user?.run {
                this.profileEditSign = authData.profileEditSign ?: false
            }
            authData.user ?: User.EMPTY
        }.map(this::applyCardStateDefault).doOnSuccess { persistUser(it) }
            .applySingleSchedulers()
            .onErrorResumeNext { error: Throwable ->
                val code = error.toParsedError().code
                // Only the not-authorized error code clears the session. Any other error keeps
                // local state and still gives User.EMPTY.
                val notAuthorized = ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR
                // An unauthorized session is dropped; the caller always gets an empty user on error.
                if (code == notAuthorized.code) {
                    seldeNexStorage.setCard(null)
                    clearSessionState(
                        isCorrect = false,
                        breadcrumbs = buildMap {
                            put("error_code", notAuthorized.code)
                            put("fun", "getSignedInUserApi")
                        }
                    )
                }
                Single.just(User.EMPTY)
            }
    }

    /**
     * The two short-list requests are started and not kept, so bookmarks and subscriptions fill in
     * after this returns.
     */
    @SuppressLint("CheckResult")
    fun persistUser(user: User) {
        appAnalyticsManager.setUserProfile(user)
        // The city is saved only when present. The user is always written to both the database and
        // preferences.
        if (user.city != null) {
            databaseStorage.saveCity(user.city!!)
        }
        databaseStorage.saveUser(user)
        preferencesHelper.saveUser(user)
        // Setting blocks to null drops the held dashboard blocks after every user change.
        dashboardFirstLoadHelper.blocks = null
        apiService.getBookmarksShort().doOnSuccess {
            bookmarksAndSubscriptionsStorage.setAllBookmarks(it.items)
        }.subscribe()
        apiService.getSubscriptionsShort().doOnSuccess {
            bookmarksAndSubscriptionsStorage.setAllSubscriptions(it.items)
        }.subscribe()
    }

    /**
     * The signed-in flag and bookmarks are cleared before the request. Full session clearing
     * happens only on success; an error skips both it and the push-token step.
     */
    fun logoutAllDevices(): Single<Boolean> {
        preferencesHelper.setSignedIn(false)
        bookmarksAndSubscriptionsStorage.clearAll()
        return apiService.logoutAll().doOnSuccess {
            seldeNexStorage.setCard(null)
            clearSessionState(isCorrect = true)
        }.flatMap {
            requestPushTokenAndStore()
        }
    }

    private fun requestPushToken(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val pushToken = if (task.isSuccessful) task.result ?: "" else ""
            emitter.onSuccess(pushToken)
        }
    }

    private fun storeNewPushToken(pushToken: String): Single<Boolean> {
        // Saves only a token that differs from the stored one, and reports whether it saved.
        return if (isNewPushToken(pushToken)) {
            savePushToken(pushToken)
            Single.just(true)
        } else {
            Single.just(false)
        }
    }

    fun savePushToken(pushToken: String) {
        preferencesHelper.savePushToken(pushToken)
    }

    fun isNewPushToken(newToken: String?): Boolean {
        // Null, blank or unchanged tokens are not new. For example, with "abc" stored, "abc" and "
        // " give false and "abd" gives true.
        return newToken != null && !newToken.isBlank() && newToken != preferencesHelper.getPushToken()
    }

    // A card state of 0 is replaced with 3.
    private fun applyCardStateDefault(it: User): User {
        // A null or non-zero card state is kept; only exactly 0 becomes 3, in a copy of the user.
        return if (it.cardState != null && it.cardState == 0) {
            it.copy(cardState = 3)
        } else it
    }

    companion object
}
