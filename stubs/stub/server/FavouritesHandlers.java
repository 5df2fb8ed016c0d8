// Stand-in for the shop's REST backend: bookmarks, preorder subscriptions and the preorder cart.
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
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The API service's bookmarks and subscriptions endpoints (BookmarksRepository,
 * ProductStateController) and the preorder cart's promo code (PreorderRepository). Both lists are
 * kept per user, in the order the products were added; the products are the seed's books, and the
 * books seed-favourites.json names are on preorder (status pre_order with their sale date).
 */
final class FavouritesHandlers {

    private static final String RESOURCE = "/stub/server/seed-favourites.json";

    /** seed-favourites.json: the bookmarks page size and the books sold on preorder. */
    record FavouritesSeed(@SerializedName("page_size") int pageSize, List<Preorder> preorders) {
        record Preorder(int id, @SerializedName("start_sale") String startSale) {
        }
    }

    /** data/remote/response/BookmarksAndSubscriptionsShortResult.kt: product ids. */
    record ShortList(int amount, List<Integer> items) {
        static ShortList of(Set<Integer> ids) {
            synchronized (ids) {
                return new ShortList(ids.size(), List.copyOf(ids));
            }
        }
    }

    /** data/model/Product.kt, as far as the favourites lists and the preorder cart read it. */
    record ProductJson(int id, String title, String author, String publisher,
                       @SerializedName("normal_price") float normalPrice,
                       @SerializedName("discount_price") float discountPrice,
                       String status, int count, int availability,
                       @SerializedName("available_count") int availableCount, Integer quantity,
                       @SerializedName("in_bookmarks") boolean inBookmarks,
                       @SerializedName("start_sale") String startSale,
                       @SerializedName("sale_good") boolean saleGood) {
    }

    /** data/model/Bookmarks.kt. */
    record BookmarksGroup(List<ProductJson> items, String title, int total) {
    }

    /** data/remote/response/BookmarksData.kt: one page, split into in-stock and the rest. */
    record BookmarksPage(BookmarksGroup available, @SerializedName("not-available") BookmarksGroup notAvailable,
                         int page, @SerializedName("total_pages") int totalPages) {
    }

    /** data/remote/response/SubscriptionsData.kt. */
    record Subscriptions(List<ProductJson> items) {
    }

    /** data/remote/response/BookmarksShortData.kt. */
    record Count(int amount) {
    }

    /** data/remote/response/PreorderCartData.kt with data/model/CartInfo.kt. */
    record PreorderCart(CartHandlers.CartInfo precalc, List<ProductJson> products) {
    }

    private final Store store;
    private final FavouritesSeed seed;
    private final Map<Integer, String> preorders;

    FavouritesHandlers(Store store) {
        this.store = store;
        this.seed = load();
        this.preorders = seed.preorders().stream()
                .collect(Collectors.toMap(FavouritesSeed.Preorder::id, FavouritesSeed.Preorder::startSale));
    }

    void register(Router router) {
        router.get("v1/bookmarks/short", call -> ShortList.of(call.user().bookmarks));
        router.get("v1/subscriptions/short", call -> ShortList.of(call.user().subscriptions));
        router.get("v1/bookmarks/count", call -> new Count(call.user().bookmarks.size()));
        router.get("v1/bookmarks", this::bookmarks);
        router.post("v1/bookmarks", call -> add(call.user().bookmarks, call));
        router.delete("v1/bookmarks", call -> clear(call.user().bookmarks));
        router.delete("v1/bookmarks/{id}", call -> remove(call.user().bookmarks, call.pathParam("id")));
        router.get("v1/subscriptions", call -> new Subscriptions(products(call.user(), ids(call.user().subscriptions))));
        router.post("v1/subscriptions", call -> add(call.user().subscriptions, call));
        router.delete("v1/subscriptions", call -> clear(call.user().subscriptions));
        router.delete("v1/subscriptions/{product_id}",
                call -> remove(call.user().subscriptions, call.pathParam("product_id")));
        router.post("v1/cart/promocode/pre-order", this::preorderCoupon);
    }

    /** The sale date of a book on preorder, null for one that isn't. */
    String startSale(int bookId) {
        return preorders.get(bookId);
    }

    /** Pages of page_size bookmarks, newest first (data[page], 1-based; none or past the end: empty). */
    private BookmarksPage bookmarks(Call call) {
        Store.User user = call.user();
        List<Integer> ids = ids(user.bookmarks);
        java.util.Collections.reverse(ids);
        String pageParam = call.query("data[page]");
        int page = pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        int size = seed.pageSize();
        int totalPages = Math.max(1, (ids.size() + size - 1) / size);
        int from = Math.min(ids.size(), Math.max(0, (page - 1) * size));
        List<ProductJson> items = products(user, ids.subList(from, Math.min(ids.size(), from + size)));
        List<ProductJson> available = items.stream().filter(p -> p.count() > 0).toList();
        List<ProductJson> notAvailable = items.stream().filter(p -> p.count() <= 0).toList();
        return new BookmarksPage(new BookmarksGroup(available, "В наличии", available.size()),
                new BookmarksGroup(notAvailable, "Нет в наличии", notAvailable.size()), page, totalPages);
    }

    /** BookmarkProductRequest / SubscriptionProductRequest {"product_id"}: false if already there. */
    private Object add(Set<Integer> ids, Call call) {
        JsonElement id = call.data().get("product_id");
        if (id == null || id.isJsonNull() || store.book(id.getAsInt()) == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        return ids.add(id.getAsInt());
    }

    private static Object clear(Set<Integer> ids) {
        ids.clear();
        return true;
    }

    /** false when the product was not in the list. */
    private static Object remove(Set<Integer> ids, String id) {
        try {
            return ids.remove(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Товар не найден");
        }
    }

    /**
     * ApplyCouponOnPreorderRequest {"code", "product_id", "quantity"}: the cart of that one product
     * with the code's percentage off; a code the shop doesn't know is answered with an error.
     */
    private PreorderCart preorderCoupon(Call call) {
        JsonObject data = call.data();
        Seed.Coupon coupon = store.coupon(Call.string(data, "code"));
        if (coupon == null) {
            throw ApiError.badRequest("Промокод не найден или уже не действует");
        }
        JsonElement id = data.get("product_id");
        Seed.Book book = id == null || id.isJsonNull() ? null : store.book(id.getAsInt());
        if (book == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        JsonElement quantityMember = data.get("quantity");
        int quantity = quantityMember == null || quantityMember.isJsonNull() ? 1 : Math.max(1, quantityMember.getAsInt());
        int normal = (book.oldPrice() != null ? book.oldPrice() : book.price()) * quantity;
        int goods = book.price() * quantity;
        int promo = goods * coupon.percent() / 100;
        int discount = normal - goods + promo;
        CartHandlers.CartInfo info = new CartHandlers.CartInfo(goods - promo, discount, normal, 0, promo, true,
                coupon.code(), 0, 0, normal == 0 ? 0 : discount * 100 / normal, 0);
        ProductJson product = product(call.user(), book);
        return new PreorderCart(info, List.of(new ProductJson(product.id(), product.title(), product.author(),
                product.publisher(), product.normalPrice(), product.discountPrice(), product.status(),
                product.count(), product.availability(), product.availableCount(), quantity,
                product.inBookmarks(), product.startSale(), product.saleGood())));
    }

    private static List<Integer> ids(Set<Integer> ids) {
        synchronized (ids) {
            return new ArrayList<>(ids);
        }
    }

    private List<ProductJson> products(Store.User user, List<Integer> ids) {
        Function<Integer, Seed.Book> book = store::book;
        return ids.stream().map(book).filter(java.util.Objects::nonNull).map(b -> product(user, b)).toList();
    }

    /** A preorder book is pre_order with its sale date; otherwise buy or unavailable by stock. */
    private ProductJson product(Store.User user, Seed.Book book) {
        float normal = book.oldPrice() != null ? book.oldPrice() : book.price();
        String startSale = preorders.get(book.id());
        String status = startSale != null ? "pre_order" : book.stock() > 0 ? "buy" : "unavailable";
        return new ProductJson(book.id(), book.title(), String.join(", ", book.authors()), book.publisher(),
                normal, book.price(), status, book.stock(), book.stock(), book.stock(), null,
                user.bookmarks.contains(book.id()), startSale, book.saleGood());
    }

    private static FavouritesSeed load() {
        try (InputStream in = FavouritesHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), FavouritesSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
