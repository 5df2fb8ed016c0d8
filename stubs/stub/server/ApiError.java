// Stand-in for the shop's REST backend: an error answered inside an HTTP 200 body.
package stub.server;

/**
 * An API error as the backend reports it: HTTP 200 with
 * {"error":true,"error_detail":{"code":CODE,"message":MESSAGE}}. The codes are those of the app's
 * data/remote/error/ApiErrorCode; AuthTokenManager decides from them whether to refresh its
 * tokens or to get a new anonymous token.
 */
final class ApiError extends RuntimeException {

    /** NO_TOKEN_ERROR: no X-Auth-Token. The app answers with a new anonymous token. */
    static final String NO_TOKEN = "9007";
    /** REFRESH_TOKEN_ERROR: a token this server does not know. The app refreshes its tokens. */
    static final String UNKNOWN_TOKEN = "9003";
    /** AUTH_TOKEN_EXPIRED_ERROR: an expired access token. The app refreshes its tokens. */
    static final String TOKEN_EXPIRED = "9034";
    /** REFRESH_TOKEN_EXPIRED: the refresh failed. The app falls back to a new anonymous token. */
    static final String REFRESH_TOKEN_EXPIRED = "c2f32568-2338-3a16-b1ab-84c2c402149a";
    /** REQUEST_ERROR: missing or malformed parameters. */
    static final String REQUEST_ERROR = "9009";

    final String code;

    ApiError(String code, String message) {
        super(message, null, false, false);
        this.code = code;
    }

    static ApiError badRequest(String message) {
        return new ApiError(REQUEST_ERROR, message);
    }
}
