// Stand-in for the shop's REST backend: the shops of the user's city and a product's availability.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The API service's getShops (ShopRepository): GET v1/shops lists the shops of the user's city
 * (every shop until a city is chosen). With data[book_id] only the shops holding that book are
 * listed, each with its count as amount; the counts come from /stub/server/seed-shops.json.
 * POST v1/goods/retail-price (ProductPriceRepository) gives a book's in-shop price for a count the
 * shop holds: retail is the book's normal price, discounted its sale price when it has one; a
 * shop without enough copies gives no price.
 */
final class ShopsHandlers {

    private static final String RESOURCE = "/stub/server/seed-shops.json";

    record StockEntry(int shopId, int bookId, int count) {
    }

    record ShopsSeed(String payment, List<StockEntry> stock) {
    }

    record Coordinates(double latitude, double longitude) {
    }

    record TotalPrice(String discounted, String retail) {
    }

    record PriceAttributes(TotalPrice totalPrice) {
    }

    record PriceJson(String id, PriceAttributes attributes) {
    }

    record PriceList(List<PriceJson> data) {
    }

    record ShopJson(int id, int amount, String image, @SerializedName("city_name") String cityName, String address,
                    String name, @SerializedName("working_hours") String workingHours, String phone,
                    Coordinates coordinates, @SerializedName("shop_cost_rule") String shopCostRule,
                    @SerializedName("payment_description") String paymentDescription,
                    @SerializedName("favorite_shop") boolean favoriteShop,
                    @SerializedName("provider_pickpoint_id") int providerPickpointId) {
    }

    private final Store store;
    private final ShopsSeed seed;

    ShopsHandlers(Store store) {
        this.store = store;
        this.seed = load();
    }

    void register(Router router) {
        router.get("v1/shops", this::shops);
        router.post("v1/goods/retail-price", this::retailPrice);
    }

    private Object retailPrice(Call call) {
        JsonObject body = call.body();
        int shopId = body.get("pickpoint_id").getAsInt();
        List<PriceJson> prices = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            Seed.Book book = store.book(product.get("product_id").getAsInt());
            int quantity = product.get("quantity").getAsInt();
            if (book != null && quantity > 0 && count(shopId, book.id()) >= quantity) {
                int retail = (book.oldPrice() != null ? book.oldPrice() : book.price()) * quantity;
                String discounted = book.oldPrice() != null ? String.valueOf(book.price() * quantity) : null;
                prices.add(new PriceJson(String.valueOf(book.id()),
                        new PriceAttributes(new TotalPrice(discounted, String.valueOf(retail)))));
            }
        }
        return new PriceList(prices);
    }

    private Object shops(Call call) {
        String cityId = call.user().cityId;
        Integer bookId = call.queryInt("data[book_id]");
        if (bookId != null && store.book(bookId) == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        List<Seed.Shop> shops = cityId != null ? store.shops(cityId)
                : store.searchCities("", null).stream().flatMap(city -> store.shops(city.id()).stream()).toList();
        return shops.stream()
                .map(shop -> json(shop, bookId == null ? 0 : count(shop.id(), bookId)))
                .filter(shop -> bookId == null || shop.amount() > 0)
                .toList();
    }

    private int count(int shopId, int bookId) {
        return seed.stock().stream()
                .filter(entry -> entry.shopId() == shopId && entry.bookId() == bookId)
                .mapToInt(StockEntry::count)
                .sum();
    }

    private ShopJson json(Seed.Shop shop, int amount) {
        Seed.City city = store.city(shop.cityId());
        return new ShopJson(shop.id(), amount, null, city == null ? null : city.name(), shop.address(), shop.name(),
                shop.workingHours(), shop.phone(), new Coordinates(shop.lat(), shop.lon()), null, seed.payment(),
                false, shop.id());
    }

    private static ShopsSeed load() {
        try (InputStream in = ShopsHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ShopsSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
