// Stand-in for the shop's REST backend: card payments through the payment gateway ("QuasaVia"), with
// the issuing bank's 3DS page.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

/**
 * The API service's card-payment endpoints: the saved cards (GET v1/quasavia/cards, DELETE
 * v1/quasavia/cards/{cardId}), the payment (POST v1/quasavia/pay) and the 3DS form
 * (POST v1/quasavia/html-hidden-fields), and the SBP payment id of an order (POST v1/order/pay). A new card comes as a cryptogram, the card data encrypted
 * with the gateway's public key; the server decrypts it with the private half from
 * /stub/server/seed-payment.json and checks the number. Cards whose number starts with one of the
 * seed's 3DS prefixes are checked by the bank's 3DS page (served by {@link #pages()} under /acs/),
 * which takes the seed's code and posts its answer (PaRes) to the authentication-3ds page the app's
 * web view reads. An order paid on the bank's web page gets its payment_url from {@link #orderPageUrl}. An order may be one the user placed or one of the user's order list
 * ({@link #ordersFrom}); a paid order is remembered: {@link #isPaid(long)}.
 */
final class PaymentHandlers {

    private static final String RESOURCE = "/stub/server/seed-payment.json";

    /** seed-payment.json. */
    record PaymentSeed(String cryptogramPrivateKey, List<String> threeDsPrefixes, List<String> declinedNumbers,
                       String acsCode) {
    }

    record Data(Object data) {
    }

    record Resource(String id, String type, Object attributes) {
    }

    /** data/remote/response/SavedBankCard.kt. */
    record CardJson(String paymentSystem, CardNumberJson number) {
    }

    record CardNumberJson(String first, String last) {
    }

    /** data/remote/response/PayWithQuasaViaResult.kt. */
    record TransactionJson(String status, Authentication3ds authentication3ds, String externalId) {
    }

    record Authentication3ds(String acsUrl, String paReq) {
    }

    /** data/remote/response/HtmlForQuasaViaResult.kt. */
    record HtmlResult(HtmlForm data) {
    }

    record HtmlForm(String htmlForm) {
    }

    /** A card the user saved. */
    record SavedCard(String id, String number) {
    }

    /** A payment waiting for its 3DS check. */
    record Transaction(String id, long orderId, int userId) {
    }

    private final Store store;
    private final PaymentSeed seed;
    private final PrivateKey privateKey;
    private final Map<Integer, List<SavedCard>> cards = new ConcurrentHashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Set<Long> paidOrders = ConcurrentHashMap.newKeySet();
    private final Set<Long> payablePages = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);

    PaymentHandlers(Store store) {
        this.store = store;
        this.seed = load();
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(seed.cryptogramPrivateKey())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("seed-payment.json: bad private key", e);
        }
    }

    static PaymentSeed load() {
        try (InputStream in = PaymentHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), PaymentSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/quasavia/cards", call -> new Data(cardsOf(call.user().id).stream()
                .map(c -> new Resource(c.id(), "bankCard", new CardJson(paymentSystem(c.number()),
                        new CardNumberJson(c.number().substring(0, 6), c.number().substring(c.number().length() - 4)))))
                .toList()));
        router.delete("v1/quasavia/cards/{cardId}", call -> {
            if (!cardsOf(call.user().id).removeIf(c -> c.id().equals(call.pathParam("cardId")))) {
                throw new ApiError(ApiError.REQUEST_ERROR, "Карта не найдена");
            }
            return new JsonObject();
        });
        router.post("v1/quasavia/pay", this::pay);
        router.post("v1/quasavia/html-hidden-fields", this::htmlForm);
        router.post("v1/order/pay", this::sbpToken);
    }

    /** getSbpTokenForOrder: the SBP payment id the acquiring SDK is started with, for an unpaid order of the user. */
    private Object sbpToken(Call call) {
        Store.User user = call.user();
        long orderId = call.data().get("order_id").getAsLong();
        if (!ownsOrder(user, orderId)) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Заказ не найден");
        }
        if (paidOrders.contains(orderId)) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Заказ уже оплачен");
        }
        return Map.of("id", String.valueOf(900000000L + nextId.getAndIncrement()));
    }

    /** Orders of a user besides those placed through checkout: the order list's (OrdersHandlers). */
    private java.util.function.BiPredicate<Store.User, Long> listedOrders = (user, orderId) -> false;

    void ordersFrom(java.util.function.BiPredicate<Store.User, Long> orders) {
        listedOrders = orders;
    }

    private boolean ownsOrder(Store.User user, long orderId) {
        return user.orders.stream().anyMatch(o -> o.id() == orderId) || listedOrders.test(user, orderId);
    }

    /** Whether a card payment of this order went through. */
    boolean isPaid(long orderId) {
        return paidOrders.contains(orderId);
    }

    private List<SavedCard> cardsOf(int userId) {
        return cards.computeIfAbsent(userId, id -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** payWithQuasaVia: PayWithQuasaViaRequest, a new card's cryptogram or a saved card's id. */
    private Object pay(Call call) {
        Store.User user = call.user();
        JsonObject body = call.body();
        long orderId = body.get("orderId").getAsLong();
        if (!ownsOrder(user, orderId)) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Заказ не найден");
        }
        if (paidOrders.contains(orderId)) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Заказ уже оплачен");
        }
        JsonObject payment = body.getAsJsonObject("payment");
        String type = Call.string(payment, "type");
        String number;
        if ("cryptogram".equals(type)) {
            number = cardNumber(Call.string(payment, "value"));
            if (payment.has("saveCard") && payment.get("saveCard").getAsBoolean()
                    && cardsOf(user.id).stream().noneMatch(c -> c.number().equals(number))) {
                cardsOf(user.id).add(new SavedCard("card-" + nextId.getAndIncrement(), number));
            }
        } else if ("bankCard".equals(type)) {
            String id = Call.string(payment, "id");
            number = cardsOf(user.id).stream().filter(c -> c.id().equals(id)).map(SavedCard::number).findFirst()
                    .orElseThrow(() -> new ApiError(ApiError.REQUEST_ERROR, "Карта не найдена"));
        } else {
            throw ApiError.badRequest("Неизвестный способ передачи карты " + type);
        }
        String id = "tx-" + nextId.getAndIncrement();
        if (seed.declinedNumbers().contains(number)) {
            return new Data(new Resource(id, "quasaViaTransaction", new TransactionJson("rejected", null, null)));
        }
        if (seed.threeDsPrefixes().stream().anyMatch(number::startsWith)) {
            transactions.put(id, new Transaction(id, orderId, user.id));
            String paReq = Base64.getEncoder().encodeToString((orderId + ":" + id).getBytes(StandardCharsets.UTF_8));
            String acsUrl = call.baseUrl().replace("/api/", "/acs/quasavia/page");
            return new Data(new Resource(id, "quasaViaTransaction",
                    new TransactionJson("waiting3ds", new Authentication3ds(acsUrl, paReq), id)));
        }
        paidOrders.add(orderId);
        return new Data(new Resource(id, "quasaViaTransaction", new TransactionJson("paid", null, null)));
    }

    /** get3dsHtmlForQuasaVia: the form that posts the 3DS request to the bank's page. */
    private Object htmlForm(Call call) {
        JsonObject body = call.body();
        String md = Call.string(body, "md");
        if (!transactions.containsKey(md)) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Платёж не найден");
        }
        String termUrl = call.baseUrl().replace("/api/", "/acs/quasavia/authentication-3ds");
        String form = "<html><body><form id=\"f\" method=\"POST\" action=\"" + Call.string(body, "acsUrl") + "\">"
                + "<input type=\"hidden\" name=\"PaReq\" value=\"" + Call.string(body, "paReq") + "\"/>"
                + "<input type=\"hidden\" name=\"MD\" value=\"" + md + "\"/>"
                + "<input type=\"hidden\" name=\"TermUrl\" value=\"" + termUrl + "\"/>"
                + "</form><script>document.getElementById('f').submit();</script></body></html>";
        return new HtmlResult(new HtmlForm(form));
    }

    /** The card number in a cryptogram: "number@MMYY@cvc" encrypted with the gateway's public key. */
    private String cardNumber(String cryptogram) {
        String data;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            data = new String(cipher.doFinal(Base64.getDecoder().decode(cryptogram)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw ApiError.badRequest("Не удалось прочитать данные карты");
        }
        String[] parts = data.split("@");
        if (parts.length != 3 || !luhn(parts[0])) {
            throw ApiError.badRequest("Неверный номер карты");
        }
        return parts[0];
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String paymentSystem(String number) {
        if (number.startsWith("4")) {
            return "visa";
        }
        if (number.startsWith("220")) {
            return "mir";
        }
        return number.startsWith("5") ? "masterCard" : "maestro";
    }

    /**
     * The bank's side, as HTML: POST /acs/quasavia/page asks for the confirmation code;
     * POST /acs/quasavia/confirm checks it and posts its answer (MD, PaRes) on to TermUrl;
     * POST /acs/quasavia/authentication-3ds reads the answer, marks the order paid and answers with the
     * result marker the app's web view looks for ({success: true} or {success: false} with errorMsg).
     * /acs/order/{orderId}: an order's web payment page (see {@link #orderPageUrl}).
     */
    HttpHandler pages() {
        return exchange -> {
            Map<String, String> form = form(exchange);
            String path = exchange.getRequestURI().getPath();
            String html;
            if (path.endsWith("/quasavia/page")) {
                html = "<html><body><p>Подтвердите оплату кодом из SMS</p>"
                        + "<form method=\"POST\" action=\"" + origin(exchange) + "/acs/quasavia/confirm\">"
                        + hidden("PaReq", form) + hidden("MD", form) + hidden("TermUrl", form)
                        + "<input name=\"code\"/><button type=\"submit\">OK</button></form></body></html>";
            } else if (path.endsWith("/quasavia/confirm")) {
                String[] request = decode(form.getOrDefault("PaReq", ""));
                String paRes = Base64.getEncoder().encodeToString((request[request.length - 1] + ":"
                        + (seed.acsCode().equals(form.get("code")) ? "Y" : "N")).getBytes(StandardCharsets.UTF_8));
                html = "<html><body><form id=\"f\" method=\"POST\" action=\"" + form.getOrDefault("TermUrl", "") + "\">"
                        + hidden("MD", form) + "<input type=\"hidden\" name=\"PaRes\" value=\"" + paRes + "\"/>"
                        + "</form><script>document.getElementById('f').submit();</script></body></html>";
            } else if (path.endsWith("/quasavia/authentication-3ds")) {
                String[] answer = decode(form.getOrDefault("PaRes", ""));
                Transaction transaction = transactions.get(answer[0]);
                if (transaction != null && answer.length == 2 && "Y".equals(answer[1])) {
                    transactions.remove(transaction.id());
                    paidOrders.add(transaction.orderId());
                    html = "<html><body><script>\nvar result = {success: true};\n</script></body></html>";
                } else {
                    html = "<html><body><script>\nvar result = {success: false};\nvar errorMsg = '"
                            + (transaction == null ? "Платёж не найден" : "Неверный код подтверждения")
                            + "';\n</script></body></html>";
                }
            } else if (path.matches("/acs/order/\\d+")) {
                long orderId = Long.parseLong(path.substring("/acs/order/".length()));
                if (!"POST".equals(exchange.getRequestMethod())) {
                    html = "<html><body><form method=\"POST\"><button name=\"pay\" value=\"true\">Оплатить</button>"
                            + "<button name=\"pay\" value=\"false\">Отказаться</button></form></body></html>";
                } else {
                    boolean paid = "true".equals(form.get("pay")) && payablePages.remove(orderId);
                    if (paid) {
                        paidOrders.add(orderId);
                    }
                    exchange.getResponseHeaders().set("Location", origin(exchange) + "/acs/order/result?orderId="
                            + orderId + "&success=" + paid);
                    exchange.sendResponseHeaders(302, -1);
                    exchange.close();
                    return;
                }
            } else if (path.equals("/acs/order/result")) {
                html = "<html><body><p>" + (String.valueOf(exchange.getRequestURI().getQuery()).endsWith("success=true")
                        ? "Оплата прошла" : "Оплата не прошла") + "</p></body></html>";
            } else {
                html = "<html><body>Not found</body></html>";
            }
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static String origin(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static String hidden(String name, Map<String, String> form) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + form.getOrDefault(name, "") + "\"/>";
    }

    /** The fields of a PaReq ("orderId:transactionId") or PaRes ("transactionId:Y|N"), Base64 encoded. */
    private static String[] decode(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            return new String[] {""};
        }
    }

    /**
     * The payment_url of an order paid on the bank's web page (delayed_payment_info): a page of this
     * server, under /acs/order/{orderId}; paying there marks the order paid and redirects to
     * /acs/order/result?orderId=..., the address the app's web view takes as the end of the payment.
     */
    String orderPageUrl(Call call, long orderId) {
        if (paidOrders.contains(orderId)) {
            return null;
        }
        payablePages.add(orderId);
        return call.baseUrl().replace("/api/", "/acs/order/" + orderId);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
