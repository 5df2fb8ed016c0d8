// Stand-in for the shop's REST backend: the data its state starts from.
package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The catalogue, geography and known customers the server starts from, read from
 * /stub/server/seed.json (the seed.json beside this file, put on the class path). Prices are whole
 * roubles.
 */
record Seed(
        List<Category> categories,
        List<Book> books,
        List<Country> countries,
        List<City> cities,
        List<Shop> shops,
        List<Courier> couriers,
        Post post,
        List<Street> streets,
        List<Coupon> coupons,
        List<GiftWrap> giftWraps,
        List<Customer> customers) {

    private static final String RESOURCE = "/stub/server/seed.json";

    record Category(int id, String name, String slug, Integer parentId) {
    }

    /** A promo code: a percentage off the cart's in-stock products. */
    record Coupon(String code, int percent) {
    }

    /** A kind of gift wrapping and its price. */
    record GiftWrap(String image, int price) {
    }

    record Book(int id, String title, List<String> authors, int categoryId, String publisher, int year,
                int price, Integer oldPrice, int stock, boolean saleGood) {
    }

    /** id is the numeric ISO 3166 code, the key the app uses for countries and phone masks. */
    record Country(int id, String name, String iso, PhoneMask phoneMask) {
    }

    record PhoneMask(String code, String shortPattern, String fullPattern, String hint, String icon) {
    }

    record City(String id, String name, String region, int countryId, double lat, double lon) {
    }

    record Shop(int id, String cityId, String name, String address, String workingHours, String phone,
                double lat, double lon) {
    }

    /** A courier service: its price in roubles and the days it takes. */
    record Courier(int id, String name, int price, int days, String logo) {
    }

    /** The post: its base price in roubles and the days it takes. */
    record Post(int id, String name, int price, int days) {
    }

    /** A street of a city with the houses the address suggestions know. */
    record Street(String cityId, String type, String name, String postcode, double lat, double lon,
                  List<String> houses) {
    }

    /**
     * A bonus-card holder known to the shop; phone is digits only. A registered one is signed up in
     * the app and his card shows there; the others are only sign-up suggestions.
     */
    record Customer(String phone, String firstName, String lastName, String email, boolean registered) {
    }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
