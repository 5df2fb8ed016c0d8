// Stand-in for the shop's REST backend: the user's orders and in-shop reserves.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongPredicate;

/**
 * The API service's orders and reserves endpoints (OrdersRepository, ReserveRepository). Each
 * signed-in user starts with the orders and reserves of /stub/server/seed-orders.json, and the
 * orders the user places (POST v1/order) join the list; amounts are computed from seed.json's
 * books, and cancelling or reserving changes the user's own lists. An order paid by card
 * ({@link PaymentHandlers#isPaid(long)}) shows as paid.
 */
final class OrdersHandlers {

    private static final String RESOURCE = "/stub/server/seed-orders.json";
    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final int PAGE_SIZE = 10;
    /** An order waiting for payment is held this long from the moment it was placed. */
    private static final int PAYMENT_DAYS = 3;
    /** OrderStatusCode values the app maps to completed or cancelled; the rest count as active. */
    private static final Set<String> ORDER_CLOSED = Set.of("completed", "approvedByCustomer", "canceled", "voided",
            "canceledByOperator", "returned", "disbanded", "refusedByCustomer", "delivered");
    private static final Set<String> ORDER_CANCELED = Set.of("canceled", "voided", "canceledByOperator",
            "returned", "disbanded", "refusedByCustomer");
    private static final Set<String> RESERVE_CLOSED = Set.of("completed", "delivered", "canceled",
            "canceledByOperator", "voided", "disbanded", "refusedByCustomer", "outOfStock");
    private static final Set<String> RESERVE_CANCELED = Set.of("canceled", "canceledByOperator", "voided",
            "disbanded", "refusedByCustomer", "outOfStock");

    record Item(int bookId, int quantity) {
    }

    record SeedOrder(int id, int daysAgo, String status, String statusTitle, String payment, boolean paid,
                     int deliveryType, int deliveryPrice, String address, Integer shopId, List<Item> items) {
    }

    record SeedReserve(int id, int daysAgo, String status, String statusTitle, int shopId, List<Item> items) {
    }

    record NameSort(String name, String sort) {
    }

    record OrdersSeed(List<NameSort> orderSorts, List<NameSort> orderFilters, List<NameSort> reserveFilters,
                      List<SeedOrder> orders, List<SeedReserve> reserves) {
    }

    /** data/model/OrderStatus.kt and ReserveStatus.kt. */
    record StatusJson(String code, String title, @SerializedName("date_status") String dateStatus) {
    }

    /** data/model/Payment.kt: system is what the app matches its payment type on. */
    record PaymentJson(String id, String system, String type, boolean payed) {
    }

    /** data/model/OrderProduct.kt. */
    record OrderProductJson(@SerializedName("book_id") int bookId, String name, String author, int quantity,
                            @SerializedName("total_sum") int totalSum,
                            @SerializedName("total_sum_wo_discount") int totalSumWoDiscount, String image) {
    }

    /** data/model/Order.kt, a line of the list. */
    record OrderJson(int id, @SerializedName("general_id") int generalId,
                     @SerializedName("order_date") String orderDate,
                     @SerializedName("products_count") int productsCount, float amount, StatusJson status,
                     @SerializedName("can_cancel") boolean canCancel, boolean paid, PaymentJson payment,
                     List<OrderProductJson> items, @SerializedName("delivery_price") float deliveryPrice,
                     @SerializedName("can_change_payment") boolean canChangePayment,
                     @SerializedName("full_address") String fullAddress,
                     @SerializedName("delivery_type") int deliveryType) {
    }

    /** data/model/OrderDetail.kt. */
    record OrderDetailJson(int id, @SerializedName("general_id") int generalId, float amount,
                           @SerializedName("amount_with_delivery_price") String amountWithDeliveryPrice,
                           @SerializedName("can_cancel") boolean canCancel,
                           @SerializedName("delivery_price") String deliveryPrice,
                           @SerializedName("delivery_type") int deliveryType, String email, String fio,
                           @SerializedName("full_address") String fullAddress, List<OrderProductJson> items,
                           @SerializedName("order_date") String orderDate, boolean paid, PaymentJson payment,
                           String phone, @SerializedName("products_count") int productsCount, StatusJson status,
                           @SerializedName("total_sum_wo_discount") int totalSumWoDiscount,
                           @SerializedName("total_discount_sum") int totalDiscountSum,
                           @SerializedName("delayed_payment_info") DelayedPaymentJson delayedPaymentInfo) {
    }

    /** data/model/DelayedPaymentInfo.kt: the time left to pay an order waiting for payment. */
    record DelayedPaymentJson(@SerializedName("payment_url") String paymentUrl,
                              @SerializedName("payment_time_end") String paymentTimeEnd,
                              @SerializedName("payment_time_sec") long paymentTimeSec,
                              @SerializedName("outstanding_description") String outstandingDescription) {
    }

    /** data/model/ReserveProduct.kt. */
    record ReserveProductJson(String author, int id, String name, int quantity,
                              @SerializedName("total_sum") double totalSum,
                              @SerializedName("total_sum_wo_discount") double totalSumWoDiscount) {
    }

    /** data/model/ReserveUserInfo.kt. */
    record UserInfoJson(String email, String fio, String phone) {
    }

    /** data/model/Reserve.kt. */
    record ReserveJson(double amount, @SerializedName("full_address") String fullAddress, int id,
                       List<ReserveProductJson> items, @SerializedName("reserve_date") String reserveDate,
                       String schedule, StatusJson status, @SerializedName("storage_date") String storageDate,
                       @SerializedName("user_info") UserInfoJson userInfo, @SerializedName("shop_name") String shopName) {
    }

    /** data/model/ReserveList.kt. */
    record ReserveListJson(List<ReserveJson> items, @SerializedName("total_pages") int totalPages) {
    }

    /** data/remote/requestparam/CreateReserveResponse.kt. */
    record CreateReserveResponse(int id, @SerializedName("total_amount") int totalAmount) {
    }

    /** data/remote/response/OrdersReservesCountData.kt. */
    record Count(int amount) {
    }

    /** An order as the user's list keeps it; status and payment change. */
    static final class OrderState {
        final int id;
        final OffsetDateTime date;
        volatile String status;
        volatile String statusTitle;
        volatile String payment;
        final boolean paid;
        final int deliveryType;
        final int deliveryPrice;
        final String address;
        final List<Item> items;

        OrderState(SeedOrder seed, String address) {
            this.id = seed.id();
            this.date = today().minusDays(seed.daysAgo());
            this.status = seed.status();
            this.statusTitle = seed.statusTitle();
            this.payment = seed.payment();
            this.paid = seed.paid();
            this.deliveryType = seed.deliveryType();
            this.deliveryPrice = seed.deliveryPrice();
            this.address = address;
            this.items = seed.items();
        }

        /** An order the user placed: waiting for payment unless paid in cash on receipt. */
        OrderState(Store.Order placed, int deliveryType, int deliveryPrice, String address) {
            this.id = placed.id();
            this.date = java.time.Instant.ofEpochMilli(placed.createdAt()).atOffset(ZoneOffset.ofHours(3));
            boolean cash = "cash".equals(placed.paymentType());
            this.status = cash ? "confirmed" : "waitPayment";
            this.statusTitle = cash ? "Принят" : "Ожидает оплаты";
            this.payment = placed.paymentType();
            this.paid = false;
            this.deliveryType = deliveryType;
            this.deliveryPrice = deliveryPrice;
            this.address = address;
            this.items = placed.items().entrySet().stream().map(e -> new Item(e.getKey(), e.getValue())).toList();
        }
    }

    /** A reserve as the user's list keeps it. */
    static final class ReserveState {
        final int id;
        final OffsetDateTime date;
        volatile String status;
        volatile String statusTitle;
        final Seed.Shop shop;
        final List<Item> items;
        final String fio;
        final String phone;
        final String email;

        ReserveState(int id, OffsetDateTime date, String status, String statusTitle, Seed.Shop shop, List<Item> items,
                     String fio, String phone, String email) {
            this.id = id;
            this.date = date;
            this.status = status;
            this.statusTitle = statusTitle;
            this.shop = shop;
            this.items = items;
            this.fio = fio;
            this.phone = phone;
            this.email = email;
        }
    }

    private final Store store;
    /** Whether the card gateway took the payment of an order (PaymentHandlers). */
    private final LongPredicate paidByCard;
    private final OrdersSeed seed;
    private final Map<Integer, List<OrderState>> orders = new HashMap<>();
    private final Map<Integer, List<ReserveState>> reserves = new HashMap<>();
    private int nextReserveId = 8200001;

    OrdersHandlers(Store store, LongPredicate paidByCard) {
        this.store = store;
        this.paidByCard = paidByCard;
        try (InputStream in = OrdersHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + RESOURCE);
            }
            this.seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), OrdersSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/orders", this::orderList);
        router.get("v1/orders/sort", call -> seed.orderSorts());
        router.get("v1/orders/filter", call -> seed.orderFilters());
        router.get("v1/orders/count", call -> new Count(orders(call.user()).size()));
        router.get("v1/orders/{orderId}", this::orderDetail);
        router.delete("v1/order", this::cancelOrder);
        router.get("v1/reserve/list", this::reserveList);
        router.get("v1/reserve/sort", call -> seed.orderSorts());
        router.get("v1/reserve/filter", call -> seed.reserveFilters());
        router.get("v1/reserve/count", call -> new Count(reserves(call.user()).size()));
        router.post("v1/reserve", this::createReserve);
        router.delete("v1/reserve", this::cancelReserve);
    }

    /** Pages of ten; a page past the end is empty, which ends the app's paging. */
    private Object orderList(Call call) {
        List<OrderState> list = sorted(orders(call.user()), o -> o.date, o -> o.id, call.query("sort[type]"));
        String filter = call.query("data[status]");
        return page(list.stream().filter(o -> matches(filter, o.status, ORDER_CLOSED, ORDER_CANCELED)).toList(),
                pageNumber(call, "data[page]")).stream().map(this::orderJson).toList();
    }

    private Object orderDetail(Call call) {
        Store.User user = call.user();
        OrderState order = order(user, Integer.parseInt(call.pathParam("orderId")));
        int goods = goods(order.items, false);
        int full = goods(order.items, true);
        return new OrderDetailJson(order.id, order.id, goods,
                String.valueOf(goods + order.deliveryPrice), canCancel(order), String.valueOf(order.deliveryPrice),
                order.deliveryType, user.email, fio(user), order.address, products(order.items),
                order.date.format(RFC3339), paid(order), payment(order), user.phone, count(order.items),
                status(order.status, order.statusTitle, order.date), full, full - goods, delayedPayment(order, call));
    }

    /** The bank's web page an order paid online ("cashless") is paid on (PaymentHandlers). */
    private java.util.function.BiFunction<Call, Long, String> paymentPages = (call, orderId) -> null;

    void paymentPagesFrom(java.util.function.BiFunction<Call, Long, String> pages) {
        paymentPages = pages;
    }

    /** Only for an unpaid order waiting for payment whose time to pay has not run out. */
    private DelayedPaymentJson delayedPayment(OrderState order, Call call) {
        OffsetDateTime end = order.date.plusDays(PAYMENT_DAYS);
        long left = ChronoUnit.SECONDS.between(OffsetDateTime.now(), end);
        if (!"waitPayment".equals(order.status) || paid(order) || left <= 0) {
            return null;
        }
        String url = "cashless".equals(order.payment) ? paymentPages.apply(call, (long) order.id) : null;
        return new DelayedPaymentJson(url, end.format(RFC3339), left, "Заказ ждёт оплаты до " + end.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
    }

    /** RemoveOrderRequest {"order_id", "reason"}: only an order that can still be cancelled. */
    private Object cancelOrder(Call call) {
        JsonObject data = call.data();
        OrderState order = order(call.user(), intMember(data, "order_id"));
        if (!canCancel(order)) {
            throw ApiError.badRequest("Заказ нельзя отменить");
        }
        order.status = "canceled";
        order.statusTitle = "Отменён";
        return true;
    }

    private Object reserveList(Call call) {
        Store.User user = call.user();
        String filter = call.query("data[status]");
        List<ReserveState> list = sorted(reserves(user), r -> r.date, r -> r.id, call.query("data[sort]")).stream()
                .filter(r -> matches(filter, r.status, RESERVE_CLOSED, RESERVE_CANCELED)).toList();
        int totalPages = (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return new ReserveListJson(page(list, pageNumber(call, "data[page]")).stream().map(this::reserveJson).toList(),
                totalPages);
    }

    /**
     * CreateReserveRequest: one product, a count within the book's stock, a known shop, a surname,
     * name and phone; the second name may be empty.
     */
    private Object createReserve(Call call) {
        JsonObject data = call.data();
        Seed.Book book = store.book(intMember(data, "product_id"));
        if (book == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        Seed.Shop shop = store.shop(intMember(data, "pickpoint_id"));
        if (shop == null) {
            throw ApiError.badRequest("Магазин не найден");
        }
        int quantity = intMember(data, "quantity");
        if (quantity <= 0 || quantity > book.stock()) {
            throw ApiError.badRequest("Нет нужного количества товара");
        }
        JsonElement secondName = data.get("second_name");
        String fio = String.join(" ", Call.string(data, "surname"), Call.string(data, "name"),
                secondName == null || secondName.isJsonNull() ? "" : secondName.getAsString()).trim();
        String phone = Call.string(data, "phone");
        JsonElement email = data.get("email");
        List<Item> items = List.of(new Item(book.id(), quantity));
        Store.User user = call.user();
        List<ReserveState> list = reserves(user);
        ReserveState reserve;
        synchronized (this) {
            reserve = new ReserveState(nextReserveId++, OffsetDateTime.now(ZoneOffset.ofHours(3)), "new", "Собирается",
                    shop, items, fio, phone, email == null || email.isJsonNull() ? null : email.getAsString());
        }
        synchronized (list) {
            list.add(reserve);
        }
        return new CreateReserveResponse(reserve.id, goods(items, false));
    }

    /** RevertReserveRequest {"reserve_id"}: an active reserve becomes cancelled. */
    private Object cancelReserve(Call call) {
        int id = intMember(call.data(), "reserve_id");
        ReserveState reserve = reserves(call.user()).stream().filter(r -> r.id == id).findFirst()
                .orElseThrow(() -> ApiError.badRequest("Резерв не найден"));
        if (RESERVE_CLOSED.contains(reserve.status)) {
            throw ApiError.badRequest("Резерв нельзя отменить");
        }
        reserve.status = "canceled";
        reserve.statusTitle = "Отменён";
        return true;
    }

    /** Whether the order is in the user's list, so it can be paid. */
    boolean hasOrder(Store.User user, long orderId) {
        return orders(user).stream().anyMatch(o -> o.id == orderId);
    }

    /** A guest has no orders; a signed-in user gets the seed's on first use. */
    private synchronized List<OrderState> orders(Store.User user) {
        if (!user.registered) {
            return List.of();
        }
        List<OrderState> states = orders.computeIfAbsent(user.id, id -> {
            List<OrderState> list = new ArrayList<>();
            for (SeedOrder order : seed.orders()) {
                Seed.Shop shop = order.shopId() == null ? null : store.shop(order.shopId());
                list.add(new OrderState(order, shop != null ? shop.address() : order.address()));
            }
            return list;
        });
        addPlaced(user, states);
        return states;
    }

    /**
     * The user's placed orders not yet in the list: delivery type 10 (shop), 20 (courier) or 30
     * (post) with the price checkout charged, the shop's address or the address sent, written as
     * an address.
     */
    private void addPlaced(Store.User user, List<OrderState> states) {
        List<Store.Order> placed;
        synchronized (user.orders) {
            placed = new ArrayList<>(user.orders);
        }
        for (Store.Order order : placed) {
            if (states.stream().anyMatch(o -> o.id == order.id())) {
                continue;
            }
            boolean shop = "shop".equals(order.shipmentType()) || "pickup".equals(order.shipmentType());
            boolean post = "post".equals(order.shipmentType());
            int price = shop ? 0 : store.deliveryPrice(order.shipmentType(), order.shipmentId());
            Seed.Shop point = shop && order.pointId() != null ? store.shop(order.pointId()) : null;
            String address = point != null ? point.address() : address(order);
            synchronized (states) {
                states.add(new OrderState(order, shop ? 10 : post ? 30 : 20, price, address));
            }
        }
    }

    /** The full address as sent, else its index, city, street, house, block, building and flat. */
    private String address(Store.Order order) {
        JsonObject sent = order.address();
        String full = text(sent, "full_address");
        if (!full.isEmpty()) {
            return full;
        }
        Seed.City city = store.city(String.valueOf(order.cityId()));
        List<String> parts = new ArrayList<>();
        for (String part : new String[] {text(sent, "index"), city == null ? "" : city.name(), text(sent, "street"),
                prefixed("д. ", text(sent, "house")), prefixed("корп. ", text(sent, "block")),
                prefixed("стр. ", text(sent, "building")), prefixed("кв. ", text(sent, "apartment"))}) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return String.join(", ", parts);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static String prefixed(String prefix, String value) {
        return value.isEmpty() ? "" : prefix + value;
    }

    private synchronized List<ReserveState> reserves(Store.User user) {
        if (!user.registered) {
            return List.of();
        }
        return reserves.computeIfAbsent(user.id, id -> {
            List<ReserveState> list = new ArrayList<>();
            for (SeedReserve reserve : seed.reserves()) {
                list.add(new ReserveState(reserve.id(), today().minusDays(reserve.daysAgo()), reserve.status(),
                        reserve.statusTitle(), store.shop(reserve.shopId()), reserve.items(), fio(user), user.phone,
                        user.email));
            }
            return list;
        });
    }

    private OrderState order(Store.User user, int id) {
        return orders(user).stream().filter(o -> o.id == id).findFirst()
                .orElseThrow(() -> ApiError.badRequest("Заказ не найден"));
    }

    /** An active order can be cancelled until it is handed to delivery. */
    private static boolean canCancel(OrderState order) {
        return !ORDER_CLOSED.contains(order.status) && !"delivering".equals(order.status)
                && !"onWay".equals(order.status) && !"shipped".equals(order.status);
    }

    /** No filter lists all; "active", "completed" and "canceled" split by status. */
    private static boolean matches(String filter, String status, Set<String> closed, Set<String> canceled) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        return switch (filter) {
            case "active" -> !closed.contains(status);
            case "completed" -> closed.contains(status) && !canceled.contains(status);
            case "canceled" -> canceled.contains(status);
            default -> true;
        };
    }

    /** "oldest" lists the oldest first; anything else ("latest") the newest first. */
    private static <T> List<T> sorted(List<T> list, java.util.function.Function<T, OffsetDateTime> date,
                                      java.util.function.ToIntFunction<T> id, String sort) {
        Comparator<T> byDate = Comparator.comparing(date).thenComparingInt(id);
        List<T> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        copy.sort("oldest".equals(sort) ? byDate : byDate.reversed());
        return copy;
    }

    private static int pageNumber(Call call, String name) {
        Integer page = call.queryInt(name);
        return page == null || page < 1 ? 1 : page;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private OrderJson orderJson(OrderState order) {
        int goods = goods(order.items, false);
        return new OrderJson(order.id, order.id, order.date.format(RFC3339), count(order.items), goods,
                status(order.status, order.statusTitle, order.date), canCancel(order), paid(order), payment(order),
                products(order.items), order.deliveryPrice, false,
                order.address, order.deliveryType);
    }

    private ReserveJson reserveJson(ReserveState reserve) {
        List<ReserveProductJson> items = reserve.items.stream().map(item -> {
            Seed.Book book = store.book(item.bookId());
            int normal = book.oldPrice() != null ? book.oldPrice() : book.price();
            return new ReserveProductJson(String.join(", ", book.authors()), book.id(), book.title(), item.quantity(),
                    book.price() * item.quantity(), normal * item.quantity());
        }).toList();
        return new ReserveJson(goods(reserve.items, false), reserve.shop.address(), reserve.id, items,
                reserve.date.format(RFC3339), reserve.shop.workingHours(),
                status(reserve.status, reserve.statusTitle, reserve.date), reserve.date.plusDays(3).format(RFC3339),
                new UserInfoJson(reserve.email, reserve.fio == null ? "" : reserve.fio,
                        reserve.phone == null ? "" : reserve.phone), reserve.shop.name());
    }

    private List<OrderProductJson> products(List<Item> items) {
        return items.stream().map(item -> {
            Seed.Book book = store.book(item.bookId());
            int normal = book.oldPrice() != null ? book.oldPrice() : book.price();
            return new OrderProductJson(book.id(), book.title(), String.join(", ", book.authors()), item.quantity(),
                    book.price() * item.quantity(), normal * item.quantity(), null);
        }).toList();
    }

    /** The goods' sum at the price paid, or before discounts. */
    private int goods(List<Item> items, boolean withoutDiscount) {
        int sum = 0;
        for (Item item : items) {
            Seed.Book book = store.book(item.bookId());
            int price = withoutDiscount && book.oldPrice() != null ? book.oldPrice() : book.price();
            sum += price * item.quantity();
        }
        return sum;
    }

    private static int count(List<Item> items) {
        return items.stream().mapToInt(Item::quantity).sum();
    }

    /** The type is the name checkout showed for the payment. */
    private PaymentJson payment(OrderState order) {
        return new PaymentJson(order.payment, order.payment,
                CheckoutHandlers.PAYMENT_TITLES.getOrDefault(order.payment, order.payment), paid(order));
    }

    /** Paid with the seed's flag or by card; an order waiting for payment then counts as accepted. */
    private boolean paid(OrderState order) {
        if (order.paid) {
            return true;
        }
        if (!paidByCard.test(order.id)) {
            return false;
        }
        if ("waitPayment".equals(order.status)) {
            order.status = "confirmed";
            order.statusTitle = "Оплачен";
        }
        return true;
    }

    private static StatusJson status(String code, String title, OffsetDateTime date) {
        return new StatusJson(code, title, date.format(RFC3339));
    }

    private static String fio(Store.User user) {
        String fio = ((user.lastName == null ? "" : user.lastName) + " " + (user.firstName == null ? "" : user.firstName))
                .trim();
        return fio.isEmpty() ? null : fio;
    }

    private static OffsetDateTime today() {
        return OffsetDateTime.now(ZoneOffset.ofHours(3)).truncatedTo(ChronoUnit.DAYS);
    }

    private static int intMember(JsonObject data, String name) {
        JsonElement value = data.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            throw ApiError.badRequest("Не указано поле " + name);
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Поле " + name + " должно быть числом");
        }
    }
}
