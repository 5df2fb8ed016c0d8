// Stand-in for the shop's REST backend: the access and refresh tokens it issues.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues JWT-shaped tokens (base64url header.payload.signature, HMAC-SHA256 with a key made per
 * server) and remembers each one: whose it is, whether it is anonymous, when it expires. The app
 * never decodes them; the registry, not the signature, decides what is valid. A refresh replaces
 * the whole pair, so the old access and refresh tokens stop being known.
 */
final class Tokens {

    static final long ACCESS_TTL_SECONDS = 30 * 60;
    static final long REFRESH_TTL_SECONDS = 30L * 24 * 60 * 60;

    /** A token pair as handed out; times are epoch seconds. */
    record Issued(int userId, String access, String refresh, long accessExpiresAt, long refreshExpiresAt) {
    }

    /** What the server remembers about one token; partner is the other token of its pair. */
    private static final class Grant {
        final boolean refresh;
        final int userId;
        final boolean anonymous;
        final String partner;
        long expiresAt;

        Grant(boolean refresh, int userId, boolean anonymous, String partner, long expiresAt) {
            this.refresh = refresh;
            this.userId = userId;
            this.anonymous = anonymous;
            this.partner = partner;
            this.expiresAt = expiresAt;
        }
    }

    private static final Base64.Encoder BASE64URL = Base64.getUrlEncoder().withoutPadding();

    private final Map<String, Grant> grants = new HashMap<>();
    private final byte[] key = new byte[32];

    Tokens() {
        new SecureRandom().nextBytes(key);
    }

    synchronized Issued issue(int userId, boolean anonymous) {
        long now = now();
        long accessExpiresAt = now + ACCESS_TTL_SECONDS;
        long refreshExpiresAt = now + REFRESH_TTL_SECONDS;
        String access = jwt(userId, anonymous, "access", now, accessExpiresAt);
        String refresh = jwt(userId, anonymous, "refresh", now, refreshExpiresAt);
        grants.put(access, new Grant(false, userId, anonymous, refresh, accessExpiresAt));
        grants.put(refresh, new Grant(true, userId, anonymous, access, refreshExpiresAt));
        return new Issued(userId, access, refresh, accessExpiresAt, refreshExpiresAt);
    }

    /** The user id of a valid access token. */
    synchronized int userOf(String accessToken) {
        Grant grant = grants.get(accessToken);
        if (grant == null || grant.refresh) {
            throw new ApiError(ApiError.UNKNOWN_TOKEN, "Токен не найден");
        }
        if (grant.expiresAt <= now()) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "Срок действия токена истёк");
        }
        return grant.userId;
    }

    /** A new pair for the owner of a valid refresh token; the old pair is forgotten. */
    synchronized Issued refresh(String refreshToken) {
        Grant grant = grants.get(refreshToken);
        if (grant == null || !grant.refresh || grant.expiresAt <= now()) {
            throw new ApiError(ApiError.REFRESH_TOKEN_EXPIRED, "Токен обновления недействителен");
        }
        grants.remove(refreshToken);
        grants.remove(grant.partner);
        return issue(grant.userId, grant.anonymous);
    }

    synchronized void expireAccessTokens() {
        expire(false);
    }

    synchronized void expireRefreshTokens() {
        expire(true);
    }

    private void expire(boolean refresh) {
        long past = now() - 1;
        for (Grant grant : grants.values()) {
            if (grant.refresh == refresh) {
                grant.expiresAt = Math.min(grant.expiresAt, past);
            }
        }
    }

    private String jwt(int userId, boolean anonymous, String type, long issuedAt, long expiresAt) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("sub", String.valueOf(userId));
        payload.put("typ", type);
        payload.put("anon", anonymous);
        payload.put("iat", issuedAt);
        payload.put("exp", expiresAt);
        // Two tokens made in the same second for the same user must still differ.
        payload.put("jti", UUID.randomUUID().toString());
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", "HS256");
        header.put("typ", "JWT");
        String unsigned = encode(header) + "." + encode(payload);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return unsigned + "." + BASE64URL.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(Object json) {
        return BASE64URL.encodeToString(StubServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
