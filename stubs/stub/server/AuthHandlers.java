// Stand-in for the shop's REST backend: tokens and the current user.
package stub.server;

import com.google.gson.annotations.SerializedName;

import java.util.function.IntPredicate;

/**
 * The authorization service's obtainToken (anonymous token) and updateRefreshToken, and the API
 * service's getUser (Retrofit interfaces in data/remote/).
 */
final class AuthHandlers {

    /** data/remote/jwt/JwtToken.kt. The app stores "tokenType accessToken" and sends it back. */
    record Token(
            String accessToken,
            String refreshToken,
            String tokenType,
            long expiresIn,
            @SerializedName("exp_access_token") long expAccessToken,
            @SerializedName("exp_refresh_token") long expRefreshToken) {

        static Token of(Tokens.Issued issued) {
            return new Token(issued.access(), issued.refresh(), "Bearer", Tokens.ACCESS_TTL_SECONDS,
                    issued.accessExpiresAt(), issued.refreshExpiresAt());
        }
    }

    /** data/model/User.kt; group is "guest" or "authorized"; card status 1 once the user joined the loyalty programme, else 0. */
    record UserJson(int id, String group, @SerializedName("first_name") String firstName, String surname,
                    String email, String phone, LocationHandlers.CityJson city, LocationHandlers.CountryJson country,
                    @SerializedName("card_status") int cardStatus) {
    }

    /** data/remote/response/AuthData.kt. */
    record AuthData(Token token, UserJson user, @SerializedName("profile_edit_sign") boolean profileEditSign) {
    }

    /** data/remote/response/AuthRefreshResponse.kt with AuthRefreshDataAttributes.kt. */
    record Refreshed(String id, String type, Attributes attributes) {
        record Attributes(Token token) {
        }
    }

    private final Store store;
    /** Whether the user with this id has a loyalty card. */
    private final IntPredicate hasCard;

    AuthHandlers(Store store, IntPredicate hasCard) {
        this.store = store;
        this.hasCard = hasCard;
    }

    void register(Router router) {
        router.post("v1/auth/anonymous", this::anonymous);
        router.post("v2/auth/refresh", this::refresh);
        router.get("v1/auth/user", this::user);
    }

    /** A new guest and its token pair. No X-Auth-Token is needed. */
    private Object anonymous(Call call) {
        Store.User guest = store.createGuest();
        Tokens.Issued issued = store.tokens().issue(guest.id, true);
        return new AuthData(Token.of(issued), userJson(guest), false);
    }

    /** Body RefreshTokenRequest {"refreshToken": ...}; the X-Auth-Token is not looked at. */
    private Object refresh(Call call) {
        Tokens.Issued issued = store.tokens().refresh(Call.string(call.body(), "refreshToken"));
        return new Refreshed(String.valueOf(issued.userId()), "token", new Refreshed.Attributes(Token.of(issued)));
    }

    /** The token's user with the city and country chosen by POST v1/user/city. */
    private Object user(Call call) {
        Store.User user = call.user();
        return new AuthData(null, userJson(user), user.registered);
    }

    private UserJson userJson(Store.User user) {
        Seed.City city = user.cityId == null ? null : store.city(user.cityId);
        Seed.Country country = city == null ? null : store.country(city.countryId());
        return new UserJson(user.id, user.registered ? "authorized" : "guest", user.firstName, user.lastName,
                user.email, user.phone,
                city == null ? null : LocationHandlers.CityJson.of(city),
                country == null ? null : LocationHandlers.CountryJson.of(country), hasCard.test(user.id) ? 1 : 0);
    }
}
