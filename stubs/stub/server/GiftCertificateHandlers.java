// Stand-in for the shop's REST backend: gift certificates (buying one, and checking one at checkout).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The API service's certificate endpoints: getCertificateInfo (v1/certificate), the reasons
 * (v1/certificate/congratulations), the payment types (v1/certificate-orders/payments), and the
 * certificate orders (v1/certificate-orders, v1/certificate-orders/{id}). Reasons, payment types,
 * the allowed value range and the existing certificates come from /stub/server/seed-gift.json.
 * An order waits for payment for paymentMinutes, then times out; a paid one is completed. A
 * card-paid ("cashless") order's payment transactionId is the URL of the bank's web payment page
 * ({@link #page()}, under /pay/certificate), where the buyer pays it.
 */
final class GiftCertificateHandlers {

    private static final String RESOURCE = "/stub/server/seed-gift.json";

    /** seed-gift.json. */
    record GiftSeed(int minValue, int maxValue, int paymentMinutes, List<Reason> congratulations,
                    List<PaymentTypeJson> paymentTypes, List<Certificate> certificates) {
    }

    /** data/remote/response/GiftCertificateReason.kt. */
    record Reason(String id, String title, String image, String text) {
    }

    /** data/remote/response/GiftCertificatePaymentType.kt. */
    record PaymentTypeJson(String id, String paymentType, String name) {
    }

    record Certificate(String number, String pin, String balance, String expiredAt) {
        boolean isExpired(Instant now) {
            return OffsetDateTime.parse(expiredAt).toInstant().isBefore(now);
        }
    }

    /** A JSON:API resource, as ApiResponseJsonAdapter reads "data": its attributes plus its id. */
    record Resource(String id, String type, Object attributes) {
    }

    /** {"data": ...}: the ApiResponse the service methods return. */
    record Data(Object data) {
    }

    /** data/remote/response/GiftCertificateResult.kt. */
    record CertificateResult(CertificateDetail data) {
    }

    record CertificateDetail(CertificateAttributes attributes) {
    }

    record CertificateAttributes(String balance, String expiredAt, String image, boolean isExpired,
                                 String number, String pin) {
    }

    /** data/remote/response/CreateCertificateOrderResult.kt (less id, which the resource holds). */
    record OrderJson(Payment payment, Recipient recipient, String status, OrderCertificate certificateAttributes,
                     String url, Customer customer) {
    }

    record Payment(int amount, String system, Integer timeLeftToPay, String transactionId) {
    }

    record Recipient(String email) {
    }

    record OrderCertificate(int quantity, String greetingText, String occasion, String value) {
    }

    record Customer(String email, String id, String name, String phone) {
    }

    /** One order as the server keeps it. */
    static final class Order {
        final int id;
        final int userId;
        final int value;
        final int quantity;
        final String greetingText;
        final String occasion;
        final String system;
        final String email;
        final Instant payBefore;
        volatile boolean paid;

        Order(int id, int userId, int value, int quantity, String greetingText, String occasion, String system,
              String email, Instant payBefore) {
            this.id = id;
            this.userId = userId;
            this.value = value;
            this.quantity = quantity;
            this.greetingText = greetingText;
            this.occasion = occasion;
            this.system = system;
            this.email = email;
            this.payBefore = payBefore;
        }
    }

    private final GiftSeed seed;
    private final Clock clock;
    private final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(7001);

    GiftCertificateHandlers() {
        this(load(), Clock.systemUTC());
    }

    GiftCertificateHandlers(GiftSeed seed, Clock clock) {
        this.seed = seed;
        this.clock = clock;
    }

    static GiftSeed load() {
        try (InputStream in = GiftCertificateHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), GiftSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/certificate", this::certificate);
        router.get("v1/certificate/congratulations", call -> new Data(
                seed.congratulations().stream().map(r -> new Resource(r.id(), "congratulationsText", r)).toList()));
        router.get("v1/certificate-orders/payments", call -> new Data(
                seed.paymentTypes().stream().map(p -> new Resource(p.id(), "paymentType", p)).toList()));
        router.post("v1/certificate-orders", this::createOrder);
        router.get("v1/certificate-orders/{id}", this::order);
    }

    /** getCertificateInfo: a known number with its pin; expired or empty ones are answered as they are. */
    private Object certificate(Call call) {
        String number = call.query("number");
        String pin = call.query("pin");
        if (number == null || number.isEmpty() || pin == null || pin.isEmpty()) {
            throw ApiError.badRequest("Укажите номер и пин-код сертификата");
        }
        Instant now = clock.instant();
        for (Certificate c : seed.certificates()) {
            if (c.number().equals(number) && c.pin().equals(pin)) {
                return new CertificateResult(new CertificateDetail(new CertificateAttributes(
                        c.balance(), c.expiredAt(), null, c.isExpired(now), c.number(), c.pin())));
            }
        }
        throw new ApiError(ApiError.REQUEST_ERROR, "Сертификат не найден");
    }

    /** What a certificate may pay at checkout: the balance of a known number with its pin, 0 if unknown or expired. */
    int balance(String number, String pin) {
        Instant now = clock.instant();
        return seed.certificates().stream()
                .filter(c -> c.number().equals(number) && c.pin().equals(pin) && !c.isExpired(now))
                .mapToInt(c -> (int) Math.floor(Double.parseDouble(c.balance()))).findFirst().orElse(0);
    }

    /** createCertificateOrder: CreateCertificateOrderRequest; the value must lie in the seed's range. */
    private Object createOrder(Call call) {
        Store.User user = call.user();
        JsonObject body = call.body();
        JsonObject certificate = object(body, "certificateAttributes");
        JsonObject payment = object(body, "payment");
        JsonObject recipient = object(body, "recipient");
        int value = integer(certificate, "value");
        int quantity = integer(certificate, "quantity");
        if (value < seed.minValue() || value > seed.maxValue()) {
            throw ApiError.badRequest("Номинал сертификата должен быть от " + seed.minValue() + " до " + seed.maxValue());
        }
        if (quantity < 1) {
            throw ApiError.badRequest("Количество сертификатов должно быть не меньше 1");
        }
        String system = Call.string(payment, "system");
        if (seed.paymentTypes().stream().noneMatch(p -> p.paymentType().equals(system))) {
            throw ApiError.badRequest("Неизвестный способ оплаты " + system);
        }
        String email = Call.string(recipient, "email");
        if (!email.contains("@")) {
            throw ApiError.badRequest("Неверный адрес электронной почты");
        }
        JsonElement greeting = certificate.get("greetingText");
        JsonElement occasion = certificate.get("occasion");
        int id = nextOrderId.getAndIncrement();
        Order order = new Order(id, user.id, value, quantity,
                greeting == null || greeting.isJsonNull() ? "" : greeting.getAsString(),
                occasion == null || occasion.isJsonNull() ? "" : occasion.getAsString(),
                system, email, clock.instant().plus(Duration.ofMinutes(seed.paymentMinutes())));
        orders.put(id, order);
        return new Data(resource(order, call));
    }

    /** getGiftCertificateOrderDetail: only the user who placed the order sees it. */
    private Object order(Call call) {
        Store.User user = call.user();
        Order order;
        try {
            order = orders.get(Integer.parseInt(call.pathParam("id")));
        } catch (NumberFormatException e) {
            order = null;
        }
        if (order == null || order.userId != user.id) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Заказ не найден");
        }
        return new Data(resource(order, call));
    }

    /** Marks an order paid, as the acquiring bank's notice would; the next read shows it completed. */
    boolean pay(int orderId) {
        Order order = orders.get(orderId);
        if (order == null || clock.instant().isAfter(order.payBefore)) {
            return false;
        }
        order.paid = true;
        return true;
    }

    /**
     * The bank's web payment page of an order, /pay/certificate?id=N: GET shows the pay button,
     * POST pays the order (as the bank's notice would) while its payment time lasts.
     */
    HttpHandler page() {
        return exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int id = query != null && query.matches("id=\\d+") ? Integer.parseInt(query.substring(3)) : -1;
            String html;
            if (!"POST".equals(exchange.getRequestMethod())) {
                html = "<html><body><form method=\"POST\"><button type=\"submit\">Оплатить</button></form></body></html>";
            } else {
                html = "<html><body><p>" + (pay(id) ? "Оплата прошла" : "Оплата не прошла") + "</p></body></html>";
            }
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private Resource resource(Order order, Call call) {
        Instant now = clock.instant();
        String status;
        Integer timeLeft = null;
        String url = null;
        if (order.paid) {
            status = "completed";
            url = "https://cert.example/c/" + order.id;
        } else if (now.isBefore(order.payBefore)) {
            status = "created";
            timeLeft = (int) Duration.between(now, order.payBefore).getSeconds();
        } else {
            status = "paymentTimeout";
        }
        OrderJson json = new OrderJson(
                new Payment(order.value * order.quantity, order.system, timeLeft, "cashless".equals(order.system)
                        ? call.baseUrl().replace("/api/", "/pay/certificate?id=") + order.id : "cert-pay-" + order.id),
                new Recipient(order.email), status,
                new OrderCertificate(order.quantity, order.greetingText, order.occasion, String.valueOf(order.value)),
                url, null);
        return new Resource(String.valueOf(order.id), "certificateOrder", json);
    }

    private static JsonObject object(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonObject()) {
            throw ApiError.badRequest("Не указан объект " + name);
        }
        return value.getAsJsonObject();
    }

    private static int integer(JsonObject object, String name) {
        try {
            return Integer.parseInt(Call.string(object, name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Поле " + name + " должно быть числом");
        }
    }
}
