// Stand-in for the shop's REST backend: the cart, its promo code and gift wrapping.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API service's cart endpoints (CartRepository, ProductStateController, GiftWrapRepository).
 * The cart is kept per user; prices and totals are computed here from the seed's books, the
 * applied promo code and the gift-wrap choice, the way the app reads them from Cart.
 */
final class CartHandlers {

    private final Store store;

    CartHandlers(Store store) {
        this.store = store;
    }

    /** data/model/Product.kt, as far as the cart reads it. Line prices: unit price times count. */
    record CartProduct(int id, String title, String author, String status, int quantity, int count,
                       int available_count, float normal_price, float discount_price, boolean sale_good) {
    }

    /** data/model/CartInfo.kt. */
    record CartInfo(int total_sum, int total_discount, int total_sum_wo_discount, int total_bonus_sum,
                    Integer promo_discount, boolean is_coupon_added, String coupon, int paid_with_certificates,
                    int cost_gift_wrap, int total_discount_percent, int cost_with_bonuses) {
    }

    /** data/model/Cart.kt. */
    record Cart(CartInfo precalc, List<CartProduct> products) {
    }

    /** data/remote/response/GiftWrapResult.kt. */
    record GiftWrapResult(List<Seed.GiftWrap> items, String price) {
    }

    void register(Router router) {
        router.get("v1/cart", call -> cart(call.user(), "true".equals(call.query("giftWrap"))));
        router.get("v1/cart/count", call -> count(call.user()));
        router.post("v1/cart", this::setAmount);
        router.delete("v1/cart", this::remove);
        router.post("v1/cart/promocode", this::applyCoupon);
        router.delete("v1/cart/promocode", call -> {
            call.user().coupon = null;
            return true;
        });
        router.get("v1/gift-wrap", call -> giftWrap());
    }

    /**
     * Only products in stock for their count enter the totals; the others stay in the cart marked
     * unavailable. The promo code takes its percentage off the in-stock goods.
     */
    Cart cart(Store.User user, boolean giftWrap) {
        Map<Integer, Integer> items;
        synchronized (user.cart) {
            items = new LinkedHashMap<>(user.cart);
        }
        List<CartProduct> products = new ArrayList<>();
        int withoutDiscount = 0;
        int goods = 0;
        for (Map.Entry<Integer, Integer> item : items.entrySet()) {
            Seed.Book book = store.book(item.getKey());
            int count = item.getValue();
            int normal = book.oldPrice() != null ? book.oldPrice() : book.price();
            boolean inStock = book.stock() >= count;
            products.add(new CartProduct(book.id(), book.title(), String.join(", ", book.authors()),
                    inStock ? "buy" : "unavailable", count, book.stock(), book.stock(),
                    normal * count, book.price() * count, book.saleGood()));
            if (inStock) {
                withoutDiscount += normal * count;
                goods += book.price() * count;
            }
        }
        Seed.Coupon coupon = user.coupon == null ? null : store.coupon(user.coupon);
        int promo = coupon == null ? 0 : goods * coupon.percent() / 100;
        int wrap = giftWrap && !products.isEmpty() && !store.giftWraps().isEmpty() ? store.giftWraps().get(0).price() : 0;
        int discount = withoutDiscount - goods + promo;
        CartInfo info = new CartInfo(goods - promo + wrap, discount, withoutDiscount, 0,
                coupon == null ? null : promo, coupon != null, coupon == null ? null : coupon.code(), 0, wrap,
                withoutDiscount == 0 ? 0 : discount * 100 / withoutDiscount, 0);
        return new Cart(info, products);
    }

    private static int count(Store.User user) {
        synchronized (user.cart) {
            return user.cart.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    /** SetProductAmountRequest {"product_id", "count"}; a count of 0 or less takes it out. */
    private Object setAmount(Call call) {
        JsonObject data = call.data();
        int productId = intMember(data, "product_id");
        if (store.book(productId) == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        int count = intMember(data, "count");
        if (count <= 0) {
            call.user().cart.remove(productId);
        } else {
            call.user().cart.put(productId, count);
        }
        return true;
    }

    /** RemoveProductRequest {"product_id", "all"}: one product, or the whole cart with all. */
    private Object remove(Call call) {
        JsonObject data = call.data();
        JsonElement all = data.get("all");
        Store.User user = call.user();
        if (all != null && !all.isJsonNull() && all.getAsBoolean()) {
            user.cart.clear();
            user.coupon = null;
        } else {
            user.cart.remove(intMember(data, "product_id"));
        }
        return true;
    }

    /** ApplyCouponRequest {"coupon"}: a code the shop doesn't know is answered with an error. */
    private Object applyCoupon(Call call) {
        Seed.Coupon coupon = store.coupon(Call.string(call.data(), "coupon"));
        if (coupon == null) {
            throw ApiError.badRequest("Промокод не найден или уже не действует");
        }
        call.user().coupon = coupon.code();
        return true;
    }

    private GiftWrapResult giftWrap() {
        List<Seed.GiftWrap> wraps = store.giftWraps();
        return new GiftWrapResult(wraps, wraps.isEmpty() ? "0" : String.valueOf(wraps.get(0).price()));
    }

    private static int intMember(JsonObject data, String name) {
        JsonElement value = data.get(name);
        if (value == null || value.isJsonNull()) {
            throw ApiError.badRequest("Не передан параметр " + name);
        }
        return value.getAsInt();
    }
}
