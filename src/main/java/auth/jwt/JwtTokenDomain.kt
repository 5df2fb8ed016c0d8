/*
 * Holds an access token, a refresh token and the refresh token's expiry value.
 */
package auth.jwt

data class JwtTokenDomain(
    val accessToken: String,
    val refreshToken: String,
    val expRefreshToken: Long
)
