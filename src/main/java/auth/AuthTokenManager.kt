/*
 * Recovers from token errors that the API reports inside the body of HTTP success responses, and
 * returns the request to send next. validateAndGetNextRequest reads the error code with
 * parseErrorCode. Under a lock, it checks whether the failed request carried the access token that
 * is stored now. It then refreshes with refreshToken, gets a fresh token with obtainAuthToken, or
 * just re-stamps the stored token with addAuthHeader. Both token calls save new credentials to
 * preferences, report progress through the callback and turn errors into Failure values; the
 * caller blocks on them and then reads the stored access token.
 */
package auth

import analytics2.AppAnalyticsManager
import app.prefs.AppPreferences
import app.productstate.SeldeNexStore
import app.productstate.BookmarkState
import app.state.LoadResult
import app.store.DatabaseRepository
import com.google.gson.JsonParser
import io.reactivex.Single
import okhttp3.Request
import okhttp3.Response
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.error.getEnumEntityByCode
import ru.cynetro.chitaigorod.data.remote.jwt.JwtToken
import ru.cynetro.chitaigorod.data.remote.requestparam.RefreshTokenRequest
import ru.cynetro.chitaigorod.data.remote.response.AuthData

/**
 * Class that manages jwt token refresh and repeat of failed by unauthorized access request with new token
 */
internal class AuthTokenManager(
    private val preferencesProvider: AppPreferences,
    private val authorizationApiService: ChitaiGorodAuthorizationApiService,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val databaseStorage: DatabaseRepository,
    private val seldeNexStorage: SeldeNexStore,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) {
    /**
     * Monitor for the read-compare-refresh sequence in validateAndGetNextRequest, so stored tokens
     * are read and replaced as one step.
     */
    private val lock = Any()

    companion object {
        // Codes that lead to a refresh with the refresh token, or to a new token when the caller
        // has no refresh token.
        private val refreshErrorCodes = arrayOf(
            ApiErrorCode.REFRESH_TOKEN_ERROR,
            ApiErrorCode.AUTH_TOKEN_EXPIRED_ERROR
        )

        private val notAuthorizedErrorCodes = arrayOf(ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR)

        // Codes that skip refreshing and go straight to obtainAuthToken.
        private val tokenGenErrorCodes = arrayOf(
            ApiErrorCode.AUTH_TOKEN_GEN_ERROR,
            ApiErrorCode.TOKEN_GEN_ERROR,
            ApiErrorCode.NON_EXISTING_TOKEN,
            ApiErrorCode.REGISTER_DEVICE_ERROR,
            ApiErrorCode.TOKEN_CREATION_ERROR,
            ApiErrorCode.INVALID_AUTH_TOKEN_ERROR,
            ApiErrorCode.NO_TOKEN_ERROR,
            ApiErrorCode.REFRESH_TOKEN_EXPIRED
        )

        private val requestErrorCodes = arrayOf(
            ApiErrorCode.REQUEST_ERROR,
            ApiErrorCode.DATABASE_ERROR
        )

        private val notAuthorizedRequestErrorCodes = arrayOf(ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR)

        private val otherSessionErrorCodes = arrayOf(ApiErrorCode.OTHER_ACTIVE_SESSION_ERROR)

        /**
         * @return Array of [ApiErrorCode] on which jwt refresh is made
         */
        val refreshTokenErrors
            get() = refreshErrorCodes

        /**
         * @return Array of [ApiErrorCode] on which jwt receiving is made
         */
        val tokenGenErrors
            get() = tokenGenErrorCodes

        /**
         * Parses response data for error code
         *
         * @param responseBody response body
         * @return [ApiErrorCode] or null if no error code parsed
         */
        fun parseErrorCode(responseBody: String): ApiErrorCode? {
            // Throws if the body is not a JSON object, so callers must pass a JSON object body.
            val json = JsonParser.parseString(responseBody).asJsonObject
            val error = json.get("error")
            return when {
                // Example: {"error":true,"error_detail":{"code":"X"}} yields whatever
                // getEnumEntityByCode maps "X" to; a missing or false "error", or a missing detail
                // or code, yields null.
                error?.asBoolean == true -> {
                    val errorDetail = json.get("error_detail")
                    errorDetail?.asJsonObject?.get("code")?.asString?.let { getEnumEntityByCode(it) }
                }

                else -> null
            }
        }
    }

    @Synchronized
    private fun refreshToken(
        refreshToken: String,
        onTokenUpdateInitiated: (LoadResult<String>) -> Unit
    ): Single<LoadResult<JwtToken>> {
        // The Single runs the request only when subscribed; errors become LoadResult.failure after
        // the callback hears of them, so subscribers never get an error signal.
        return authorizationApiService.updateRefreshToken(RefreshTokenRequest(refreshToken))
            .doOnSubscribe { onTokenUpdateInitiated(LoadResult.loading()) }
            .doOnSuccess {
                // Reports an empty string when the response has no token, and stores credentials
                // only when a token is present.
                onTokenUpdateInitiated(LoadResult.success(it.attributes?.token?.getAuthorization() ?: ""))
                it.attributes?.token?.let { preferencesProvider.saveTokens(it.toCredentials()) }
            }
            .map { LoadResult.success(it.attributes?.token ?: JwtToken.getEmpty()) }
            .doOnError { onTokenUpdateInitiated(LoadResult.failure(it)) }
            .onErrorReturn { LoadResult.failure(it) }
    }

    @Synchronized
    fun obtainAuthToken(
        onTokenUpdateInitiated: (LoadResult<String>) -> Unit
    ): Single<LoadResult<AuthData>> {
        // Saves the credentials before calling back with success, so a listener that reads
        // preferences sees the new token; like refreshToken, it emits a Failure value instead of
        // an error.
        return authorizationApiService.obtainToken()
            .doOnSubscribe { onTokenUpdateInitiated(LoadResult.loading()) }
            .doOnSuccess {
                it.token?.let { token -> preferencesProvider.saveTokens(token.toCredentials()) }
                onTokenUpdateInitiated(LoadResult.success(it.token?.getAuthorization() ?: ""))
            }
            .map { LoadResult.success(it) }
            .doOnError { onTokenUpdateInitiated(LoadResult.failure(it)) }
            .onErrorReturn { LoadResult.failure(it) }
    }

    private fun addAuthHeader(request: Request, authToken: String): Request {
        // Request is immutable: the builder makes a copy, and header() replaces any existing
        // X-Auth-Token value instead of adding a second one.
        return request.newBuilder().header("X-Auth-Token", authToken).build()
    }

    /**
     * Resets the signed-in flag, clears bookmarks and subscriptions, bonus card, database and analytics user id;
     * sends breadcrumbs if [isCorrect] is false
     */
    private fun clearSessionData(isCorrect: Boolean, breadcrumbs: Map<String, String>?) {
        preferencesProvider.setSignedIn(false)
        bookmarksAndSubscriptionsStorage.clearAll()
        seldeNexStorage.setCard(null)
        databaseStorage.clearCacheInBackground()
        appAnalyticsManager.setUserId(null)
        // Each call in validateAndGetNextRequest passes false with null breadcrumbs, so
        // trackBreadcrumbs gets null there.
        if (!isCorrect) {
            appAnalyticsManager.trackBreadcrumbs(breadcrumbs)
        }
    }

    /**
     * Builds new [Request] with valid token
     *
     * @param response current response
     * @return the response's request, or a copy of it with the current token header when the token was updated
     */
    @Synchronized
    fun validateAndGetNextRequest(
        response: Response,
        responseBody: String,
        accessToken: String?,
        refreshToken: String?,
        onTokenUpdateInitiated: (LoadResult<String>) -> Unit
    ): Request {
        // Stays the response's own request unless a branch below swaps in a copy with a new
        // header.
        var request = response.request
        // Only responses whose status code, as a decimal string, equals HttpCode.SUCCESS.code are
        // checked; any other status returns the request unchanged.
        if (response.code.toString() == HttpCode.SUCCESS.code) {
            val errorCode = parseErrorCode(responseBody)
            if (errorCode != null) {
                synchronized(lock) {
                    // Read inside the lock, so a token saved by a thread that held the lock just
                    // before is seen here.
                    val cToken = preferencesProvider.getRefreshToken()
                    val aToken = preferencesProvider.getAccessToken()
                    // True when no other thread has replaced the access token since this request
                    // was sent, so this thread must do the recovery itself.
                    val isEqual = request.header("X-Auth-Token") == aToken
                    // True when no access token is stored, so there is no newer token to reuse and
                    // recovery must run.
                    val isLocalEmptyToken = aToken.isNullOrEmpty() && preferencesProvider.getAccessToken().isNullOrEmpty()
                    when {
                        isEqual || isLocalEmptyToken -> {
                            when (errorCode) {
                                in refreshErrorCodes -> {
                                    // Without a refresh token the code can't refresh; it logs the
                                    // case and asks for a new token instead.
                                    if (refreshToken.isNullOrEmpty()) {
                                        appAnalyticsManager.trackFilters(
                                            mutableMapOf(
                                                "refresh_token" to "null",
                                                "error_code" to errorCode.toString(),
                                                "fun" to "validateAndGetNextRequest"
                                            ).toMap()
                                        )
                                        val pAuth = obtainAuthToken(onTokenUpdateInitiated)
                                        // blockingGet holds this thread and both locks until the
                                        // call ends; on Failure the request is returned with its
                                        // old header.
                                        if (pAuth.blockingGet() is LoadResult.Success)
                                            request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                                    } else {
                                        // A different stored refresh token means another thread
                                        // already refreshed; the else branch reuses the stored
                                        // access token without a network call.
                                        if (refreshToken == cToken) {
                                            val p = refreshToken(refreshToken, onTokenUpdateInitiated)
                                            when (p.blockingGet()) {
                                                is LoadResult.Success -> request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                                                is LoadResult.Failure -> {
                                                    // Refresh failed: ask for a new token. The signed-in
                                                    // session is cleared whether or not that works, and
                                                    // the header changes only on success.
                                                    val pAuth = obtainAuthToken(onTokenUpdateInitiated)
                                                    when (pAuth.blockingGet()) {
                                                        is LoadResult.Success -> {
                                                            clearSessionData(false, null)
                                                            request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                                                        }
                                                        is LoadResult.Failure -> clearSessionData(false, null)
                                                        else -> return request
                                                    }
                                                }
                                                else -> return request
                                            }
                                        } else
                                            request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                                    }
                                }
                                in tokenGenErrorCodes -> {
                                    // Token-generation errors are logged, then a fresh token is
                                    // requested; codes in neither list leave the request
                                    // unchanged.
                                    appAnalyticsManager.trackFilters(
                                        mutableMapOf(
                                            "error_code" to errorCode.toString(),
                                            "fun" to "validateAndGetNextRequest"
                                        ).toMap()
                                    )
                                    val pAuth = obtainAuthToken(onTokenUpdateInitiated)
                                    if (pAuth.blockingGet() is LoadResult.Success)
                                        request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                                }
                                else -> {
                                }
                            }
                        }
                        // non-synchronized token request
                        else -> {
                            // The request's header differs from the stored token, so another
                            // thread already updated it; re-send with the stored token.
                            request = addAuthHeader(request, preferencesProvider.getAccessToken() ?: "")
                        }
                    }
                }
            }
        }
        // The caller re-sends this request; it may still carry the old or an empty token if every
        // recovery step failed.
        return request
    }
}
