// Stand-in for the shop's REST backend: the bonus card, its transactions, the bonus rules and personal promo codes.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API service's getSeldeNex, addSeldeNex, removeSeldeNex, getBonusTransactions,
 * loyaltyCardConfirmationRequest, getBonusRules and getPersonalCouponList. The discount levels,
 * purchase history, rules and promo codes come from /stub/server/seed-loyalty.json; the cards and
 * the questionnaires sent are kept here per user.
 */
final class LoyaltyHandlers {

    private static final String RESOURCE = "/stub/server/seed-loyalty.json";
    /** ApiErrorCode.NO_BONUS_CARD_REGISTERED_ERROR. */
    static final String NO_CARD = "9025";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /** data/model/Discount.kt. */
    record Discount(Float percent, Integer limit, @SerializedName("left_spend") Integer leftSpend) {
    }

    /** data/model/SeldeNex.kt. */
    record Card(Float balance, String barcode, @SerializedName("card_status") int cardStatus,
                @SerializedName("current_discount") Discount currentDiscount, String description,
                @SerializedName("discount_progress") int discountProgress,
                @SerializedName("hot_bonus_date") String hotBonusDate,
                @SerializedName("next_discount") Discount nextDiscount,
                @SerializedName("payment_rule") String paymentRule, int sumCost) {
    }

    /** data/model/BonusTransaction.kt. */
    record Transaction(String id, String title, String date, String expirationDate, float amount, String type) {
    }

    /** A transaction and the purchase sum it adds towards the discount level. */
    record Entry(Transaction transaction, int cost) {
    }

    /** data/remote/response/BonusTransactionsData.kt. */
    record Transactions(List<Transaction> orders, int total) {
    }

    /** data/model/StaticPage.kt. */
    record StaticPage(String title, String text) {
    }

    /** data/remote/response/PersonalCoupon.kt. */
    record PersonalCoupon(String code, String offerType, String expiredAt, String type, String description,
                          Integer value) {
    }

    /** requestparam/LoyaltyProgramFormRequest.kt as sent. */
    record Questionnaire(String name, String secondName, String birthday, String email, String phone,
                         boolean subscribe) {
    }

    private record Level(float percent, int limit) {
    }

    private record Welcome(String title, float amount, @SerializedName("valid_months") int validMonths) {
    }

    private record SeedPurchase(String title, String date, String expirationDate, float amount, String type,
                                int cost) {
    }

    private record SeedLoyalty(@SerializedName("barcode_prefix") String barcodePrefix, List<Level> levels,
                               String description, @SerializedName("payment_rule") String paymentRule,
                               List<Welcome> welcome, List<SeedPurchase> purchases, StaticPage rules,
                               List<PersonalCoupon> promocodes) {
    }

    private final SeedLoyalty seed;
    /** User id to the transactions of the card; a user with no entry has no card. */
    final Map<Integer, List<Entry>> cards = new ConcurrentHashMap<>();
    final Map<Integer, Questionnaire> questionnaires = new ConcurrentHashMap<>();

    LoyaltyHandlers() {
        try (InputStream in = LoyaltyHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + RESOURCE);
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedLoyalty.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v2/profile/card", call -> card(call.user().id));
        router.get("v2/profile/card/transactions", call -> transactions(call.user().id));
        router.post("v1/loyaltycard", call -> join(call.user().id));
        router.delete("v1/loyaltycard", call -> leave(call.user().id));
        router.post("v2/profile/bonusform", this::questionnaire);
        router.get("v1/bonus-ruls", call -> seed.rules());
        router.get("v1/personal/promocodes", this::promocodes);
    }

    boolean hasCard(int userId) {
        return cards.containsKey(userId);
    }

    /** The bonuses the user may spend now: the card's balance in whole bonuses, 0 without a card. */
    int balance(int userId) {
        return hasCard(userId) ? (int) Math.floor(card(userId).balance()) : 0;
    }

    private List<Entry> requireCard(int userId) {
        List<Entry> transactions = cards.get(userId);
        if (transactions == null) {
            throw new ApiError(NO_CARD, "Бонусная карта не зарегистрирована");
        }
        return transactions;
    }

    /**
     * Balance: bonuses not yet expired less those spent. The level is the highest one whose limit the
     * purchases reach; progress is the share of the way from it to the next one.
     */
    private Card card(int userId) {
        List<Entry> transactions = requireCard(userId);
        LocalDate today = LocalDate.now();
        float balance = 0;
        int sumCost = 0;
        LocalDate hot = null;
        synchronized (transactions) {
            for (Entry entry : transactions) {
                Transaction t = entry.transaction();
                sumCost += entry.cost();
                if ("minus".equals(t.type())) {
                    balance -= t.amount();
                    continue;
                }
                LocalDate expiry = t.expirationDate() == null ? null : LocalDate.parse(t.expirationDate(), DAY);
                // As the history shows it: expired from the first moment of the expiry day.
                if (expiry != null && !expiry.isAfter(today)) {
                    continue;
                }
                balance += t.amount();
                if (expiry != null && (hot == null || expiry.isBefore(hot))) {
                    hot = expiry;
                }
            }
        }
        List<Level> levels = seed.levels();
        int current = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (sumCost >= levels.get(i).limit()) {
                current = i;
            }
        }
        Level level = levels.get(current);
        Level next = levels.get(Math.min(current + 1, levels.size() - 1));
        int left = Math.max(0, next.limit() - sumCost);
        int progress = next == level ? 100 : (sumCost - level.limit()) * 100 / (next.limit() - level.limit());
        return new Card(Math.max(0, balance), barcode(userId), 1,
                new Discount(level.percent(), level.limit(), left), seed.description(), progress,
                hot == null ? null : hot.format(DAY), new Discount(next.percent(), next.limit(), null),
                seed.paymentRule(), sumCost);
    }

    /** EAN-13: the prefix, the user id padded to 6 digits and the check digit. */
    String barcode(int userId) {
        String digits = seed.barcodePrefix() + String.format("%06d", userId % 1_000_000);
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return digits + (10 - sum % 10) % 10;
    }

    /** Newest first. */
    private Transactions transactions(int userId) {
        List<Entry> transactions = requireCard(userId);
        List<Transaction> orders = new ArrayList<>();
        synchronized (transactions) {
            for (Entry entry : transactions) {
                orders.add(entry.transaction());
            }
        }
        Collections.reverse(orders);
        return new Transactions(orders, orders.size());
    }

    /** Issues the card with the purchase history and the welcome bonuses; joining twice keeps the card. */
    boolean join(int userId) {
        cards.computeIfAbsent(userId, id -> {
            List<Entry> list = new ArrayList<>();
            int n = 1;
            for (SeedPurchase p : seed.purchases()) {
                list.add(new Entry(new Transaction(id + "-" + n++, p.title(), p.date(), p.expirationDate(),
                        p.amount(), p.type()), p.cost()));
            }
            LocalDate today = LocalDate.now();
            for (Welcome w : seed.welcome()) {
                list.add(new Entry(new Transaction(id + "-" + n++, w.title(), today.format(DAY),
                        today.plusMonths(w.validMonths()).format(DAY), w.amount(), "plus"), 0));
            }
            return list;
        });
        return true;
    }

    private boolean leave(int userId) {
        if (cards.remove(userId) == null) {
            throw new ApiError(NO_CARD, "Бонусная карта не зарегистрирована");
        }
        questionnaires.remove(userId);
        return true;
    }

    /** The questionnaire needs the names, a birthday, an e-mail, a phone and the rules accepted; then the card is issued. */
    private Object questionnaire(Call call) {
        Store.User user = call.user();
        JsonObject data = call.data();
        String name = Call.string(data, "name");
        String secondName = Call.string(data, "second_name");
        String birthday = Call.string(data, "birthday");
        String email = Call.string(data, "email");
        String phone = Call.string(data, "phone");
        if (name.isBlank() || secondName.isBlank() || birthday.isBlank() || phone.isBlank()) {
            throw ApiError.badRequest("Заполните анкету полностью");
        }
        if (!email.contains("@")) {
            throw ApiError.badRequest("Неверный email");
        }
        if (!data.has("rules") || !data.get("rules").getAsBoolean()) {
            throw ApiError.badRequest("Необходимо принять правила программы");
        }
        boolean subscribe = data.has("subscribe") && data.get("subscribe").getAsBoolean();
        questionnaires.put(user.id, new Questionnaire(name, secondName, birthday, email, phone, subscribe));
        return join(user.id);
    }

    /** The user's codes not yet expired; offer "all" gives every kind, any other only that kind. */
    private List<PersonalCoupon> promocodes(Call call) {
        Store.User user = call.user();
        Integer userId = call.queryInt("data[userId]");
        if (userId == null || userId != user.id) {
            throw ApiError.badRequest("Неверный пользователь");
        }
        String offer = call.query("data[offer]");
        OffsetDateTime now = OffsetDateTime.now();
        List<PersonalCoupon> result = new ArrayList<>();
        for (PersonalCoupon coupon : seed.promocodes()) {
            boolean kind = offer == null || "all".equals(offer) || offer.equals(coupon.offerType());
            if (kind && OffsetDateTime.parse(coupon.expiredAt()).isAfter(now)) {
                result.add(coupon);
            }
        }
        return result;
    }
}
