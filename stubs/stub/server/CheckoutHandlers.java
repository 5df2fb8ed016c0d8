// Stand-in for the shop's REST backend: checkout delivery, pick points, payment types and addresses.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntUnaryOperator;
import java.util.function.ToIntBiFunction;

/**
 * The API service's checkout: the delivery tabs a city offers, the pick points and courier services
 * of a shipment type, the payment types of a delivery, a pick point's card, the post price of an
 * index, the address suggestions, the order precalculation, placing the order (a gift order too)
 * and the last order of a city. Lookups are computed from the seed's cities, shops, couriers, post and streets; sums
 * from the user's cart as CartHandlers prices it.
 */
final class CheckoutHandlers {

    /** Shipment ids as data/model/Delivery.getShipmentType reads them. */
    private static final int SHOP_ID = 15;
    private static final int COURIER_ID = 20;
    private static final int POST_ID = 30;
    private static final int RUSSIA = 643;

    /** data/model/Delivery.kt. */
    record DeliveryJson(boolean available, String description, List<String> featured, long id,
                        @SerializedName("price_title") String priceTitle,
                        @SerializedName("service_title") String serviceTitle, String type) {
    }

    /** data/remote/response/DeliveryTabInfo.kt; delivery_tab is the DeliveryTabType's JSON name. */
    record DeliveryTabJson(boolean available, @SerializedName("delivery_tab") String tab, List<String> featured,
                           @SerializedName("shipment_types") List<DeliveryJson> shipmentTypes) {
    }

    /** data/remote/response/AvailableDeliveryData.kt. */
    record AvailableDeliveryJson(@SerializedName("delivery_tabs") List<DeliveryTabJson> tabs, String message) {
    }

    /** data/model/PickPointData.kt; lat and lon are strings there. */
    record PickPointDataJson(@SerializedName("full_address") String fullAddress, String lat, String lon,
                             String schedule) {
    }

    /** data/model/PickPoint.kt. */
    record PickPointJson(@SerializedName("delivery_date") String deliveryDate, @SerializedName("city_id") int cityId,
                         PickPointDataJson data, @SerializedName("delivery_id") long deliveryId,
                         @SerializedName("pickpoint_id") String pickpointId,
                         @SerializedName("sending_date") String sendingDate) {
    }

    /** data/model/DeliveryPointInfo.kt; featured is a Delivery.DeliveryFeatured JSON name. */
    record DeliveryPointInfoJson(@SerializedName("delivery_date") String deliveryDate,
                                 @SerializedName("delivery_price") double deliveryPrice, long id, String logo,
                                 String name, List<PickPointJson> pickpoints, String featured,
                                 @SerializedName("sending_date") String sendingDate) {
    }

    /** data/remote/response/DeliveryPointData.kt. */
    record DeliveryPointDataJson(boolean available, List<DeliveryPointInfoJson> info, String name,
                                 @SerializedName("total_pickpoints") int totalPickpoints,
                                 @SerializedName("price_title") String priceTitle) {
    }

    /** data/model/PaymentType.kt with its attributes. */
    record PaymentTypeJson(String id, String title, Attributes attributes) {
        record Attributes(String title) {
        }

        static PaymentTypeJson of(String id, String title) {
            return new PaymentTypeJson(id, title, new Attributes(title));
        }
    }

    /** data/model/checkout/LastOrderDeliveryPoint.kt. */
    record DeliveryPointJson(String address, int cityId, String cityName, double deliveryCost, String deliveryDate,
                             long deliveryId, String howToGetHere, int id, double latitude, double longitude,
                             String metro, String providerPickpointId, String title, String workTime) {
    }

    /** data/model/CheckIndexResult.kt. */
    record CheckIndexJson(@SerializedName("delivery_price") double deliveryPrice,
                          @SerializedName("delivery_total_price") double totalPrice,
                          @SerializedName("region_name") String regionName,
                          @SerializedName("place_name") String placeName) {
    }

    /** data/model/checkout/suggestAddress: SuggestAddress with its street, house and coordinates. */
    record SuggestAddressJson(String address, String addressFull, Coordinates coordinates, HouseDetails houseDetails,
                              String postcode, StreetJson street) {
        record Coordinates(double latitude, double longitude) {
        }

        record HouseDetails(String house, String fullName) {
        }

        record StreetJson(String fullName, String name, String type) {
        }
    }

    /** data/remote/response/PrecalculateOrderData.kt. */
    record PrecalcJson(@SerializedName("total_sum") int totalSum, @SerializedName("total_discount") int totalDiscount,
                       @SerializedName("total_sum_wo_discount") int totalSumWithoutDiscount,
                       @SerializedName("total_bonus_sum") int totalBonusSum,
                       @SerializedName("add_bonuses") double addBonuses,
                       @SerializedName("add_bonuses_wo_applied") double addBonusesWithoutApplied,
                       @SerializedName("paid_with_certificates") int paidWithCertificates,
                       @SerializedName("cost_gift_wrap") int costGiftWrap) {
    }

    /** data/model/CreateOrderResult.kt with PaymentForOrderResult.kt. */
    record CreateOrderJson(long id, @SerializedName("total_amount") float totalAmount, Payment payment) {
        record Payment(@SerializedName("payment_url") String paymentUrl,
                       @SerializedName("payment_sec_end") int paymentSecEnd) {
        }
    }

    /** data/model/CreateGiftOrderResult.kt: the created order under "data". */
    record GiftOrderJson(CreateOrderJson data) {
    }

    /** data/remote/response/LastOrderInfo.kt with LastOrderShipment.kt and requestparam/OrderUser.kt. */
    record LastOrderJson(JsonObject address, int cityId, String paymentSystem, Shipment shipment, User user) {
        record Shipment(String id, String pointId, String type) {
        }

        record User(String email, String name, String phone) {
        }
    }

    /** Bonuses credited for an order: this share of the sum paid. */
    private static final double BONUS_SHARE = 0.05;
    /** Seconds an order paid in the app waits for its payment. */
    private static final int PAYMENT_SECONDS = 1200;

    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /** Bonuses may pay this share of an order at most (seed-loyalty.json's payment rule). */
    private static final double BONUS_PAY_SHARE = 0.3;

    /** The payment types by code, with the names checkout shows and the order detail repeats. */
    static final Map<String, String> PAYMENT_TITLES = Map.of(
            "cash", "При получении", "quasavia", "Картой в приложении", "cashless", "Банковская карта",
            "sbp", "Системой быстрых платежей");

    private final Store store;
    /** User id to the bonuses on the user's card. */
    private final IntUnaryOperator bonusBalance;
    /** A gift certificate's number and pin to what it may pay (GiftCertificateHandlers). */
    private final ToIntBiFunction<String, String> certificateBalance;
    /** The bank's web page an order paid online ("cashless") is paid on (PaymentHandlers). */
    private final BiFunction<Call, Long, String> paymentPages;

    CheckoutHandlers(Store store, IntUnaryOperator bonusBalance, ToIntBiFunction<String, String> certificateBalance,
                     BiFunction<Call, Long, String> paymentPages) {
        this.store = store;
        this.bonusBalance = bonusBalance;
        this.certificateBalance = certificateBalance;
        this.paymentPages = paymentPages;
    }

    void register(Router router) {
        router.get("v2/order/delivery/available", this::availableDelivery);
        router.get("v1/order/delivery/detail", this::deliveryDetail);
        router.get("v2/order/delivery/payment/types", this::paymentTypes);
        router.get("v1/order/point/{type}/{id}", this::deliveryPoint);
        router.get("v1/point/shop/{id}", this::deliveryPoint);
        router.post("v2/postdeliveryprice", this::checkIndex);
        router.get("v1/location/suggest/address", this::suggestAddress);
        router.post("v1/order/bonus/precalc", this::precalculate);
        router.post("v1/order", this::createOrder);
        router.post("v1/order/gift", this::createGiftOrder);
        router.post("v1/orders/by-last-order", this::lastOrder);
    }

    /** Query city_id: pickup from the city's shops, courier everywhere, post in Russia only. */
    private Object availableDelivery(Call call) {
        call.user();
        Seed.City city = city(call.query("city_id"));
        int shops = store.shops(city.id()).size();
        boolean post = city.countryId() == RUSSIA;
        int cheapest = store.couriers().stream().mapToInt(Seed.Courier::price).min().orElse(0);
        List<DeliveryTabJson> tabs = List.of(
                new DeliveryTabJson(shops > 0, "Самовывоз", List.of(), List.of(new DeliveryJson(shops > 0,
                        "Магазинов в городе: " + shops, List.of(), SHOP_ID, "бесплатно", "Магазин", "shop"))),
                new DeliveryTabJson(true, "Курьер", List.of(), List.of(new DeliveryJson(true,
                        "Служб доставки: " + store.couriers().size(), List.of(), COURIER_ID, "от " + cheapest + " ₽",
                        "Курьер", "courier"))),
                new DeliveryTabJson(post, "Почта РФ", List.of(), List.of(new DeliveryJson(post,
                        store.post().name(), List.of(), POST_ID, "от " + store.post().price() + " ₽",
                        store.post().name(), "post"))));
        return new AvailableDeliveryJson(tabs, null);
    }

    /**
     * Query data[shipment_type] and data[city_id]: the city's shops as pick points, the courier
     * services with their prices and dates (the cheapest, the fastest and, when one service is both,
     * the optimal one marked), or the post.
     */
    private Object deliveryDetail(Call call) {
        call.user();
        String type = call.query("data[shipment_type]");
        Seed.City city = city(call.query("data[city_id]"));
        if ("shop".equals(type) || "pickup".equals(type)) {
            // one entry per shop: the app names a pick point after its entry
            List<DeliveryPointInfoJson> info = new ArrayList<>();
            for (Seed.Shop shop : store.shops(city.id())) {
                info.add(new DeliveryPointInfoJson(date(1), 0, SHOP_ID, null, shop.name(), List.of(new PickPointJson(
                        date(1), Integer.parseInt(city.id()),
                        new PickPointDataJson(shop.address(), String.valueOf(shop.lat()), String.valueOf(shop.lon()),
                                shop.workingHours()),
                        SHOP_ID, String.valueOf(shop.id()), date(0))), null, date(0)));
            }
            return new DeliveryPointDataJson(!info.isEmpty(), info, "Самовывоз из магазина", info.size(),
                    "бесплатно");
        }
        if ("courier".equals(type)) {
            List<Seed.Courier> couriers = store.couriers();
            Seed.Courier cheapest = couriers.stream().min(Comparator.comparingInt(Seed.Courier::price)).orElseThrow();
            Seed.Courier fastest = couriers.stream().min(Comparator.comparingInt(Seed.Courier::days)).orElseThrow();
            List<DeliveryPointInfoJson> info = new ArrayList<>();
            for (Seed.Courier courier : couriers) {
                String featured = courier == cheapest && courier == fastest ? "optimal"
                        : courier == cheapest ? "cheapest" : courier == fastest ? "fastest" : null;
                info.add(new DeliveryPointInfoJson(date(courier.days()), courier.price(), courier.id(), courier.logo(),
                        courier.name(), null, featured, date(0)));
            }
            return new DeliveryPointDataJson(true, info, "Курьер", 0, "от " + cheapest.price() + " ₽");
        }
        if ("post".equals(type)) {
            Seed.Post post = store.post();
            List<DeliveryPointInfoJson> info = city.countryId() == RUSSIA ? List.of(new DeliveryPointInfoJson(
                    date(post.days()), post.price(), post.id(), null, post.name(), null, null, date(0))) : List.of();
            return new DeliveryPointDataJson(!info.isEmpty(), info, post.name(), 0, "от " + post.price() + " ₽");
        }
        throw ApiError.badRequest("Неизвестный способ доставки " + type);
    }

    /**
     * Query data[delivery_type]: cash on receipt is offered in shops and to couriers, the card (in the
     * app, or online on the bank's page) and SBP everywhere.
     */
    private Object paymentTypes(Call call) {
        call.user();
        String type = call.query("data[delivery_type]");
        List<PaymentTypeJson> types = new ArrayList<>();
        if ("shop".equals(type) || "pickup".equals(type) || "courier".equals(type)) {
            types.add(PaymentTypeJson.of("cash", PAYMENT_TITLES.get("cash")));
        }
        types.add(PaymentTypeJson.of("quasavia", PAYMENT_TITLES.get("quasavia")));
        types.add(PaymentTypeJson.of("cashless", PAYMENT_TITLES.get("cashless")));
        types.add(PaymentTypeJson.of("sbp", PAYMENT_TITLES.get("sbp")));
        return types;
    }

    /** Path {id}: the shop's card as the app restores a pick point. */
    private Object deliveryPoint(Call call) {
        call.user();
        int id;
        try {
            id = Integer.parseInt(call.pathParam("id"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Пункт выдачи " + call.pathParam("id") + " не найден");
        }
        Seed.Shop shop = store.shop(id);
        if (shop == null) {
            throw ApiError.badRequest("Пункт выдачи " + id + " не найден");
        }
        Seed.City city = store.city(shop.cityId());
        return new DeliveryPointJson(shop.address(), Integer.parseInt(city.id()), city.name(), 0, date(1), SHOP_ID,
                "", shop.id(), shop.lat(), shop.lon(), "", "", shop.name(), shop.workingHours());
    }

    /**
     * Body data.index: a six-digit Russian index. A known street's index names its city and costs
     * the post's price; any other index is delivered across the country for 100 roubles more.
     */
    private Object checkIndex(Call call) {
        call.user();
        String index = call.data().has("index") && !call.data().get("index").isJsonNull()
                ? call.data().get("index").getAsString() : "";
        if (!index.matches("[1-6]\\d{5}")) {
            throw ApiError.badRequest("Индекс " + index + " не найден");
        }
        Seed.Post post = store.post();
        for (Seed.Street street : store.searchStreets(null, "")) {
            if (street.postcode().equals(index)) {
                Seed.City city = store.city(street.cityId());
                return new CheckIndexJson(post.price(), post.price(), city.region(), city.name());
            }
        }
        return new CheckIndexJson(post.price() + 100, post.price() + 100, "Россия", null);
    }

    /**
     * Query query, count and cityId: the city's streets whose name holds the query's words; a
     * number in the query picks the houses starting with it, and a street alone is offered with
     * each of its houses.
     */
    private Object suggestAddress(Call call) {
        call.user();
        String query = call.query("query") == null ? "" : call.query("query").trim();
        Integer count = call.queryInt("count");
        Integer cityId = call.queryInt("cityId");
        Seed.City city = cityId == null ? null : store.city(String.valueOf(cityId));
        String house = null;
        StringBuilder words = new StringBuilder();
        for (String word : query.replace(",", " ").split("\\s+")) {
            if (word.matches("\\d.*")) {
                house = word;
            } else if (!word.isEmpty() && !word.matches("(?i)(ул|улица|пр-кт|проспект|д|дом)\\.?")) {
                words.append(words.length() == 0 ? "" : " ").append(word);
            }
        }
        List<SuggestAddressJson> result = new ArrayList<>();
        for (Seed.Street street : store.searchStreets(city == null ? null : city.id(), words.toString())) {
            Seed.City streetCity = store.city(street.cityId());
            for (String number : street.houses()) {
                if (house == null || number.toLowerCase(Locale.ROOT).startsWith(house.toLowerCase(Locale.ROOT))) {
                    result.add(address(streetCity, street, number));
                }
            }
        }
        return count == null ? result : result.subList(0, Math.min(count, result.size()));
    }

    /**
     * Body data: basket_preorder with product_id and count prices that one book; otherwise the
     * user's cart as CartHandlers prices it, gift_wrap adding the wrapping. Bonuses are credited
     * on the sum to pay; total_bonus_sum is what the user's bonuses may pay of it, and
     * paid_with_certificates what the certificates sent pay of it.
     */
    private Object precalculate(Call call) {
        Store.User user = call.user();
        JsonObject data = call.data();
        int total;
        int withoutDiscount;
        int wrap = 0;
        if (bool(data, "basket_preorder")) {
            Seed.Book book = book(integer(data, "product_id"));
            Integer count = integer(data, "count");
            int quantity = count == null ? 1 : count;
            total = book.price() * quantity;
            withoutDiscount = (book.oldPrice() != null ? book.oldPrice() : book.price()) * quantity;
        } else {
            CartHandlers.Cart cart = new CartHandlers(store).cart(user, bool(data, "gift_wrap"));
            if (cart.products().isEmpty()) {
                throw ApiError.badRequest("Корзина пуста");
            }
            total = cart.precalc().total_sum();
            withoutDiscount = cart.precalc().total_sum_wo_discount();
            wrap = cart.precalc().cost_gift_wrap();
        }
        double bonuses = Math.floor(total * BONUS_SHARE);
        int payable = Math.min(bonusBalance.applyAsInt(user.id), (int) Math.floor(total * BONUS_PAY_SHARE));
        return new PrecalcJson(total, withoutDiscount - total + wrap, withoutDiscount, payable, bonuses, bonuses,
                paidWithCertificates(data, total), wrap);
    }

    /**
     * Body data: the CreateOrderRequest. Checks the goods, the recipient, the city and the
     * shipment (a shop of that city, or a street and house for couriers and the post), keeps the
     * order, empties the cart (a preorder leaves it alone) and answers its number and sum. Orders
     * paid in the app get a payment deadline, and those paid online the bank's page to pay on.
     */
    private Object createOrder(Call call) {
        return placeOrder(call, call.user(), call.data(), 0);
    }

    /**
     * Body (not wrapped in data): the CreateGiftOrderRequest. The recipient's name and phone are
     * required; the order is then placed from the cart like v1/order, the gift wrap's cost added
     * when asked for, and answered under "data".
     */
    private Object createGiftOrder(Call call) {
        Store.User user = call.user();
        JsonObject body = call.body();
        JsonObject recipient = object(body, "recipient");
        if (!has(recipient, "name") || !Call.string(recipient, "phone").replaceAll("\\D", "").matches("\\d{10,15}")) {
            throw ApiError.badRequest("Укажите имя и телефон получателя подарка");
        }
        JsonObject data = new JsonObject();
        data.add("city_id", body.get("cityId"));
        data.add("user", body.get("user"));
        data.add("shipment", body.get("shipment"));
        data.add("address", body.get("address"));
        data.add("bonus_payment", body.get("useAmountBonusPay"));
        JsonObject payment = new JsonObject();
        payment.add("type", body.get("paymentType"));
        data.add("payment", payment);
        int wrap = bool(body, "giftWrap") ? new CartHandlers(store).cart(user, true).precalc().cost_gift_wrap() : 0;
        return new GiftOrderJson(placeOrder(call, user, data, wrap));
    }

    private CreateOrderJson placeOrder(Call call, Store.User user, JsonObject data, int extra) {
        Map<Integer, Integer> items = new LinkedHashMap<>();
        Integer preorderId = integer(data, "preorder_product_id");
        if (preorderId != null) {
            Integer count = integer(data, "preorder_product_quantity");
            items.put(book(preorderId).id(), count == null ? 1 : count);
        } else {
            synchronized (user.cart) {
                items.putAll(user.cart);
            }
        }
        if (items.isEmpty()) {
            throw ApiError.badRequest("Корзина пуста");
        }
        JsonObject recipient = object(data, "user");
        String name = Call.string(recipient, "name");
        String phone = Call.string(recipient, "phone");
        String email = Call.string(recipient, "email");
        Seed.City city = city(String.valueOf(integer(data, "city_id")));
        JsonObject shipment = object(data, "shipment");
        String type = Call.string(shipment, "type");
        Integer pointId = integer(shipment, "point_id");
        JsonObject address = data.has("address") && data.get("address").isJsonObject()
                ? data.getAsJsonObject("address") : new JsonObject();
        int delivery;
        switch (type) {
            case "shop", "pickup" -> {
                Seed.Shop shop = pointId == null ? null : store.shop(pointId);
                if (shop == null || !shop.cityId().equals(city.id())) {
                    throw ApiError.badRequest("Выберите магазин в городе " + city.name());
                }
                delivery = 0;
            }
            case "courier", "post" -> {
                if (!has(address, "street") || !has(address, "house")) {
                    throw ApiError.badRequest("Укажите улицу и дом");
                }
                if ("post".equals(type) && !(has(address, "index") && address.get("index").getAsString().matches("\\d{6}"))) {
                    throw ApiError.badRequest("Укажите индекс");
                }
                delivery = store.deliveryPrice(type, integer(shipment, "id", 0));
            }
            default -> throw ApiError.badRequest("Неизвестный способ доставки " + type);
        }
        int goods = 0;
        for (Map.Entry<Integer, Integer> item : items.entrySet()) {
            goods += book(item.getKey()).price() * item.getValue();
        }
        int total = goods + delivery + extra - integer(data, "bonus_payment", 0);
        total -= paidWithCertificates(data, total);
        String payment = Call.string(object(data, "payment"), "type");
        Store.Order order = new Store.Order(store.nextOrderId(), System.currentTimeMillis(),
                Integer.parseInt(city.id()), type, integer(shipment, "id", 0), pointId, address, name, phone, email,
                payment, items, total);
        user.orders.add(order);
        if (preorderId == null) {
            user.cart.clear();
        }
        CreateOrderJson.Payment deadline = "cash".equals(payment) ? null
                : new CreateOrderJson.Payment("cashless".equals(payment) ? paymentPages.apply(call, (long) order.id()) : null,
                PAYMENT_SECONDS);
        return new CreateOrderJson(order.id(), total, deadline);
    }

    /**
     * Body data: city_id and, optionally, delivery_type (the shipment id the order was sent with).
     * The newest such order of the user; a user without one gets an error, which the app reads as
     * a first order.
     */
    private Object lastOrder(Call call) {
        Store.User user = call.user();
        JsonObject data = call.data();
        Integer cityId = integer(data, "city_id");
        Integer deliveryType = integer(data, "delivery_type");
        List<Store.Order> orders;
        synchronized (user.orders) {
            orders = new ArrayList<>(user.orders);
        }
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order order = orders.get(i);
            if ((cityId == null || order.cityId() == cityId)
                    && (deliveryType == null || order.shipmentId() == deliveryType)) {
                return new LastOrderJson(order.address(), order.cityId(), order.paymentType(),
                        new LastOrderJson.Shipment(String.valueOf(order.shipmentId()),
                                order.pointId() == null ? null : String.valueOf(order.pointId()), order.shipmentType()),
                        new LastOrderJson.User(order.email(), order.name(), order.phone()));
            }
        }
        throw ApiError.badRequest("Заказов в этом городе ещё не было");
    }

    /** The balances of data.certificates (each a number and pin) that the certificates may pay, up to sum. */
    private int paidWithCertificates(JsonObject data, int sum) {
        int paid = 0;
        if (data.has("certificates") && data.get("certificates").isJsonArray()) {
            for (JsonElement certificate : data.getAsJsonArray("certificates")) {
                JsonObject attributes = certificate.getAsJsonObject();
                paid += certificateBalance.applyAsInt(Call.string(attributes, "number"), Call.string(attributes, "pin"));
            }
        }
        return Math.min(paid, sum);
    }

    private Seed.Book book(Integer id) {
        Seed.Book book = id == null ? null : store.book(id);
        if (book == null) {
            throw ApiError.badRequest("Товар " + id + " не найден");
        }
        return book;
    }

    private static boolean has(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() && !value.getAsString().isBlank();
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private static Integer integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            throw ApiError.badRequest("Поле " + name + " должно быть числом");
        }
    }

    private static int integer(JsonObject object, String name, int absent) {
        Integer value = integer(object, name);
        return value == null ? absent : value;
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || !value.isJsonObject()) {
            throw ApiError.badRequest("Не указано поле " + name);
        }
        return value.getAsJsonObject();
    }

    private static SuggestAddressJson address(Seed.City city, Seed.Street street, String house) {
        String streetName = street.type() + " " + street.name();
        String address = streetName + ", д " + house;
        return new SuggestAddressJson(address, "г " + city.name() + ", " + address,
                new SuggestAddressJson.Coordinates(street.lat(), street.lon()),
                new SuggestAddressJson.HouseDetails(house, "д " + house), street.postcode(),
                new SuggestAddressJson.StreetJson(streetName, street.name(), street.type()));
    }

    private Seed.City city(String id) {
        Seed.City city = id == null ? null : store.city(id);
        if (city == null) {
            throw ApiError.badRequest("Город " + id + " не найден");
        }
        return city;
    }

    /** Midnight Moscow time the given number of days from today, as RFC 3339. */
    private static String date(int days) {
        return OffsetDateTime.now(ZoneOffset.ofHours(3)).truncatedTo(ChronoUnit.DAYS).plusDays(days).format(RFC3339);
    }
}
