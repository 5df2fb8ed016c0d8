/*
 * Holds a token response whose JSON may use camelCase or snake_case keys. It reduces that response
 * to the authorization value, the refresh token and the refresh expiry that are passed on to
 * JwtTokenDomain. For each pair of spellings, the camelCase value is read first, and the other is
 * used only when the camelCase value is null.
 */
package ru.cynetro.chitaigorod.data.remote.jwt

import auth.jwt.JwtTokenDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JwtToken(
    @Json(name = "accessToken") val _accessToken: String?,
    @Json(name = "access_token") val _access_token: String?,
    @Json(name = "expiresIn") val _expiresIn: Long?,
    @Json(name = "exp_access_token") val _expAccessToken: Long?,
    @Json(name = "refreshToken") val _refreshToken: String?,
    @Json(name = "refresh_token") val _refresh_token: String?,
    @Json(name = "tokenType") val _tokenType: String?,
    @Json(name = "exp_refresh_token") val _expRefreshToken: Long?
) {
    // Prefixes the token type, when present, unless the token already contains a space
    public fun getAuthorization(): String {
        // Example: tokenType "Bearer" with accessToken "abc" gives "Bearer abc", while a token of
        // "Bearer abc" is returned unchanged. An empty camelCase token gives "", because the
        // fallback is taken only on null.
        val rawToken = _accessToken ?: _access_token
        return if (rawToken?.isEmpty() == false) {
            val token = _accessToken ?: _access_token!!

            if (token.contains(" ") || this._tokenType.isNullOrEmpty()) {
                _accessToken ?: _access_token!!
            } else {
                this._tokenType + " " + (_accessToken ?: _access_token)
            }
        } else {
            ""
        }
    }

    public fun getExpRefreshTokenValue(): Long {
        // -1 marks a missing refresh expiry.
        return _expRefreshToken ?: -1L
    }

    public fun getRefreshTokenOrEmpty(): String = _refreshToken ?: _refresh_token ?: ""

    public fun toCredentials(): JwtTokenDomain {
        return JwtTokenDomain(
            getAuthorization(),
            getRefreshTokenOrEmpty(),
            getExpRefreshTokenValue()
        )
    }

    companion object {
        /**
         * Every string is empty and the refresh expiry is -1, so the derived values come out as
         * "", "" and -1.
         */
        private val EMPTY = JwtToken("", "", -1, null, "", "", "", -1)

        fun getEmpty(): JwtToken = EMPTY
    }
}
