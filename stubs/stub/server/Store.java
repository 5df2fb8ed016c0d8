// Stand-in for the shop's REST backend: its in-memory state.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The server's state: the seed data, the users (a guest is made for every anonymous token), the
 * tokens, and what each user has chosen. Lookups in the seed need no lock; users and visits are
 * guarded by this object.
 */
final class Store {

    /** One shopper. Areas that sign users in or keep carts add their fields here. */
    static final class User {
        final int id;
        /** False for a guest made for an anonymous token; set by POST v2/signup (see AuthIssueHandlers). */
        volatile boolean registered;
        /** Digits only, e.g. "79161234567"; set with the names and e-mail when the user signs up. */
        volatile String phone;
        volatile String firstName;
        volatile String lastName;
        volatile String email;
        /** Set by POST v1/user/city; null until the user picks one. */
        volatile String cityId;
        /** Channels the user allows: "mobilepush", "email". */
        final Set<String> notificationChannels = Collections.synchronizedSet(new LinkedHashSet<>());
        /** Product ids, in the order they were added. */
        final Set<Integer> bookmarks = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<Integer> subscriptions = Collections.synchronizedSet(new LinkedHashSet<>());
        /** The cart: product id to count, in the order the products were added. */
        final Map<Integer, Integer> cart = Collections.synchronizedMap(new LinkedHashMap<>());
        /** The promo code applied to the cart, or null. */
        volatile String coupon;
        /** Orders placed through POST v1/order, oldest first. */
        final List<Order> orders = Collections.synchronizedList(new ArrayList<>());

        User(int id) {
            this.id = id;
        }
    }

    /**
     * One placed order: the shipment (type "shop", "courier" or "post", the service or shop id),
     * the address as sent, the recipient, the payment type, the goods (book id to count) and the
     * total in roubles, delivery included.
     */
    record Order(int id, long createdAt, int cityId, String shipmentType, int shipmentId, Integer pointId,
                 com.google.gson.JsonObject address, String name, String phone, String email, String paymentType,
                 Map<Integer, Integer> items, int total) {
    }

    /** One POST v1/track-visit. */
    record Visit(int userId, String url, String referrer, long at) {
    }

    private final Seed seed;
    private final Tokens tokens = new Tokens();
    private final Map<Integer, User> users = new HashMap<>();
    private final List<Visit> visits = new ArrayList<>();
    private int nextUserId = 700001;

    Store(Seed seed) {
        this.seed = seed;
        for (Seed.Customer customer : customers()) {
            if (customer.registered()) {
                register(createGuest(), customer.phone(), customer.firstName(), customer.lastName(), customer.email());
            }
        }
    }

    List<Seed.Category> categories() {
        return seed.categories();
    }

    List<Seed.Book> books() {
        return seed.books();
    }

    Tokens tokens() {
        return tokens;
    }

    synchronized User createGuest() {
        User user = new User(nextUserId++);
        users.put(user.id, user);
        return user;
    }

    synchronized User user(int id) {
        return users.get(id);
    }

    /** The registered user with this phone (digits only), or null. */
    synchronized User registeredUser(String phone) {
        return users.values().stream().filter(user -> user.registered && phone.equals(user.phone)).findFirst().orElse(null);
    }

    /**
     * Makes a guest a registered user. Fails when the phone or the e-mail (case aside) already
     * belongs to a registered user.
     */
    synchronized void register(User user, String phone, String firstName, String lastName, String email) {
        for (User other : users.values()) {
            if (other.registered && phone.equals(other.phone)) {
                throw new ApiError(ApiError.ALREADY_SIGNED_UP, "Пользователь с этим телефоном уже зарегистрирован");
            }
            if (other.registered && email.equalsIgnoreCase(other.email)) {
                throw new ApiError(ApiError.EMAIL_EXISTS, "Пользователь с этим e-mail уже зарегистрирован");
            }
        }
        user.phone = phone;
        user.firstName = firstName;
        user.lastName = lastName;
        user.email = email;
        user.registered = true;
    }

    /**
     * The owner of the access token in an X-Auth-Token value. The app sends "TYPE TOKEN" (JwtToken
     * prefixes the token type), so only the part after the last space is looked up.
     */
    User userForToken(String header) {
        if (header == null || header.isBlank()) {
            throw new ApiError(ApiError.NO_TOKEN, "Не передан токен авторизации");
        }
        String token = header.substring(header.lastIndexOf(' ') + 1);
        return user(tokens.userOf(token));
    }

    private int nextOrderId = 1000001;

    synchronized int nextOrderId() {
        return nextOrderId++;
    }

    synchronized void recordVisit(Visit visit) {
        visits.add(visit);
    }

    List<Seed.Country> countries() {
        return seed.countries();
    }

    Seed.Country country(int id) {
        return seed.countries().stream().filter(country -> country.id() == id).findFirst().orElse(null);
    }

    Seed.Book book(int id) {
        return seed.books().stream().filter(book -> book.id() == id).findFirst().orElse(null);
    }

    Seed.Coupon coupon(String code) {
        return seed.coupons().stream().filter(coupon -> coupon.code().equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    List<Seed.GiftWrap> giftWraps() {
        return seed.giftWraps();
    }

    List<Seed.Customer> customers() {
        return seed.customers() == null ? List.of() : seed.customers();
    }

    /** The seed's customer with this phone (digits only), or null. */
    Seed.Customer customer(String phone) {
        return customers().stream().filter(customer -> customer.phone().equals(phone)).findFirst().orElse(null);
    }

    Seed.City city(String id) {
        return seed.cities().stream().filter(city -> city.id().equals(id)).findFirst().orElse(null);
    }

    /**
     * Cities whose name starts with the query, then those whose name or region contains it, each
     * in seed order (largest first). Case and ё/е are ignored; an empty query gives them all.
     */
    List<Seed.City> searchCities(String query, Integer countryId) {
        String needle = normalize(query);
        List<Seed.City> byPrefix = new ArrayList<>();
        List<Seed.City> byContent = new ArrayList<>();
        for (Seed.City city : seed.cities()) {
            if (countryId != null && city.countryId() != countryId) {
                continue;
            }
            String name = normalize(city.name());
            if (name.startsWith(needle)) {
                byPrefix.add(city);
            } else if (name.contains(needle) || normalize(city.region()).contains(needle)) {
                byContent.add(city);
            }
        }
        byPrefix.addAll(byContent);
        return byPrefix;
    }

    /** The shops of a city, in seed order. */
    List<Seed.Shop> shops(String cityId) {
        return seed.shops().stream().filter(shop -> shop.cityId().equals(cityId)).toList();
    }

    Seed.Shop shop(int id) {
        return seed.shops().stream().filter(shop -> shop.id() == id).findFirst().orElse(null);
    }

    List<Seed.Courier> couriers() {
        return seed.couriers();
    }

    Seed.Post post() {
        return seed.post();
    }

    /** What a courier (by the service's id) or the post charges for delivery. */
    int deliveryPrice(String type, int shipmentId) {
        if ("post".equals(type)) {
            return seed.post().price();
        }
        return seed.couriers().stream().filter(courier -> courier.id() == shipmentId).findFirst()
                .orElseThrow(() -> ApiError.badRequest("Выберите службу доставки")).price();
    }

    /** The streets of a city whose name contains the query; case and ё/е are ignored. */
    List<Seed.Street> searchStreets(String cityId, String query) {
        String needle = normalize(query);
        return seed.streets().stream()
                .filter(street -> cityId == null || street.cityId().equals(cityId))
                .filter(street -> normalize(street.name()).contains(needle))
                .toList();
    }

    private static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT).replace('ё', 'е');
    }
}
