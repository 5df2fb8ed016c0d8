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
    /** AUTH_ISSUE_ONE_MINUTE_BAN_ERROR: a new SMS code asked for within a minute of the last. */
    static final String ONE_MINUTE_BAN = "a5dc0398-389e-40bd-9db0-770605a1bdd6";
    /** AUTH_ISSUE_INVALID_STATUS_ERROR: an auth issue not in the state the call needs. */
    static final String INVALID_ISSUE_STATUS = "37ca6bf9-ce0f-41b8-a3c4-9438f121532c";
    /** AUTH_VERIFY_TOKEN_CODE_IS_NOT_VALID: a wrong SMS code. */
    static final String WRONG_CODE = "8c54e887-b200-4c16-91fd-69395d0a97c1";
    /** AUTH_VERIFY_TOKEN_CODE_IS_EXPIRED: an SMS code older than its lifetime. */
    static final String CODE_EXPIRED = "f796b183-f684-4bf1-a684-89d658a792c2";
    /** AUTH_VERIFY_ATTEMPTS_ENDED: too many wrong codes for one issue. */
    static final String ATTEMPTS_ENDED = "b548dacd-310d-4566-a44c-7aadbbb6abb9";
    /** EMAIL_EXISTS_AUTH_ERROR: sign-up with an e-mail a registered user has. */
    static final String EMAIL_EXISTS = "f23e56bc-4dcf-4a21-8949-2fad50c2068b";
    /** SIGN_UP_USER_IS_ALREADY_SIGNED_UP: sign-up with a phone a registered user has. */
    static final String ALREADY_SIGNED_UP = "46b0d520-bfc8-338f-9c09-8f56cd270ee3";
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
