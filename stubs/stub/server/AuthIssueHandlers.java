// Stand-in for the shop's REST backend: sign-in by SMS code and sign-up.
package stub.server;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * The API service's getAuthIssues, getAuthIssuesVerify, getAuthIssuesAuth, signUp and
 * signUpSuggestion(V3). An auth issue is one sign-in attempt for a phone: the server makes a
 * five-digit code and "sends" it by writing it to the log, the app sends it back to verify, and a
 * verified issue of a registered phone gets that user's tokens. A phone no user has goes through
 * sign-up first, which makes the asking guest a registered user.
 */
final class AuthIssueHandlers {

    /** A new code may be asked for this long after the last one. */
    static final long RESEND_SECONDS = 60;
    /** A code is accepted for this long after it was sent. */
    static final long CODE_TTL_SECONDS = 5 * 60;
    /** Wrong codes allowed for one issue; the next one ends the issue. */
    static final int MAX_ATTEMPTS = 3;

    private static final Logger LOG = Logger.getLogger("stub.server");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** One sign-in attempt. Status values are those of data/remote/response/AuthStatus.kt. */
    private static final class Issue {
        final String id = UUID.randomUUID().toString();
        final String phone;
        final String code;
        final long createdAt = now();
        long updatedAt = createdAt;
        String status = "verification";
        int wrongAttempts;

        Issue(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }

        void moveTo(String newStatus) {
            status = newStatus;
            updatedAt = now();
        }
    }

    /** data/remote/response/AuthIssueAttributes.kt and AuthIssueVerifyAttributes.kt. */
    record IssueAttributes(String createdAt, Integer leftSeconds, String phone, String status, String updatedAt) {
    }

    /** data/remote/response/AuthIssuesResponse.kt and AuthIssueVerifyResponse.kt. */
    record IssueJson(String id, String type, IssueAttributes attributes) {
    }

    /** data/remote/response/AuthIssuesAuthResponse.kt with AuthIssueAuthAttributes.kt. */
    record IssueAuthJson(String id, String type, Attributes attributes) {
        record Attributes(AuthHandlers.Token token, User user) {
        }

        record User(boolean isActiveBonusProfile) {
        }
    }

    /** data/remote/response/SignUpResponse.kt with SignUpAttributes.kt. */
    record SignUpJson(String id, String type, Attributes attributes) {
        record Attributes(String email, String phone) {
        }
    }

    /** data/remote/response/SignUpSuggestionResponse.kt with SignUpSuggestionAttributes.kt. */
    record SuggestionJson(String id, String type, Attributes attributes) {
        record Attributes(String email, String firstName, String lastName, boolean isAvailableStatus) {
        }
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Issue> issues = new HashMap<>();

    AuthIssueHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post("v2/auth-issues", this::requestCode);
        router.post("v2/auth-issues/{issueID}/verify", this::verify);
        router.post("v2/auth-issues/auth", this::auth);
        router.post("v2/signup", this::signUp);
        router.post("v2/signup/suggestion", call -> suggestion(phone(Call.string(call.data(), "phone")), null));
        router.post("v3/signup/suggestion", call -> {
            String issueId = Call.string(call.body(), "issueId");
            return suggestion(issue(issueId).phone, issueId);
        });
    }

    /** Body AuthIssuesRequest {"phone": digits}. Sends a new code unless one went out within a minute. */
    private Object requestCode(Call call) {
        call.user();
        String phone = phone(Call.string(call.body(), "phone"));
        Issue issue;
        synchronized (this) {
            for (Issue other : issues.values()) {
                long left = RESEND_SECONDS - (now() - other.createdAt);
                if (other.phone.equals(phone) && other.status.equals("verification") && left > 0) {
                    throw new ApiError(ApiError.ONE_MINUTE_BAN, "Повторно запросить код можно через " + left + " сек.");
                }
            }
            issue = new Issue(phone, String.format("%05d", random.nextInt(100_000)));
            issues.put(issue.id, issue);
        }
        LOG.info("SMS to +" + phone + ": code " + issue.code);
        return json(issue);
    }

    /**
     * Body AuthIssueVerifyRequest {"token": code}. The right code moves the issue on to
     * "authentication" for a registered phone and to "registration" for a new one.
     */
    private Object verify(Call call) {
        call.user();
        String code = Call.string(call.body(), "token");
        synchronized (this) {
            Issue issue = issue(call.pathParam("issueID"));
            requireStatus(issue, "verification");
            if (now() - issue.createdAt > CODE_TTL_SECONDS) {
                issue.moveTo("expired");
                throw new ApiError(ApiError.CODE_EXPIRED, "Срок действия кода истёк, запросите новый");
            }
            if (!issue.code.equals(code)) {
                issue.wrongAttempts++;
                if (issue.wrongAttempts >= MAX_ATTEMPTS) {
                    issue.moveTo("expired");
                    throw new ApiError(ApiError.ATTEMPTS_ENDED, "Попытки ввода кода закончились, запросите новый");
                }
                throw new ApiError(ApiError.WRONG_CODE, "Неверный код");
            }
            issue.moveTo(store.registeredUser(issue.phone) != null ? "authentication" : "registration");
            return json(issue);
        }
    }

    /**
     * Body AuthIssuesAuthRequest {"authIssueId": id}. A verified issue of a registered phone (or
     * one just signed up) gets a signed-in token pair of that user in place of the anonymous one.
     */
    private Object auth(Call call) {
        call.user();
        Issue issue;
        synchronized (this) {
            issue = issue(Call.string(call.body(), "authIssueId"));
            requireStatus(issue, "authentication", "registered");
            issue.moveTo("authenticated");
        }
        Store.User user = store.registeredUser(issue.phone);
        Tokens.Issued issued = store.tokens().issue(user.id, false);
        return new IssueAuthJson(issue.id, "auth-issues", new IssueAuthJson.Attributes(
                AuthHandlers.Token.of(issued), new IssueAuthJson.User(store.customer(issue.phone) != null)));
    }

    /**
     * Body ApiParamsRequest of SignUpRequest. The issue must be verified for a new phone; the
     * asking guest becomes a registered user with the phone, the names and the e-mail.
     */
    private Object signUp(Call call) {
        Store.User guest = call.user();
        var data = call.data();
        String firstName = Call.string(data, "firstName").trim();
        String lastName = data.has("lastName") && !data.get("lastName").isJsonNull() ? data.get("lastName").getAsString().trim() : "";
        String email = Call.string(data, "email").trim();
        if (firstName.isEmpty()) {
            throw ApiError.badRequest("Не указано имя");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw ApiError.badRequest("Неверный формат e-mail");
        }
        if (!data.has("isPolicyAgreed") || !data.get("isPolicyAgreed").getAsBoolean()) {
            throw ApiError.badRequest("Нужно согласие с политикой обработки персональных данных");
        }
        synchronized (this) {
            Issue issue = issue(Call.string(data, "issueId"));
            requireStatus(issue, "registration");
            if (!issue.phone.equals(phone(Call.string(data, "phone")))) {
                throw ApiError.badRequest("Телефон не совпадает с подтверждённым");
            }
            store.register(guest, issue.phone, firstName, lastName, email);
            issue.moveTo("registered");
            return new SignUpJson(String.valueOf(guest.id), "signup", new SignUpJson.Attributes(email, issue.phone));
        }
    }

    /** What the shop knows of a phone's owner from the bonus card; empty for a stranger. */
    private Object suggestion(String phone, String issueId) {
        Seed.Customer customer = store.customer(phone);
        SuggestionJson.Attributes attributes = customer == null
                ? new SuggestionJson.Attributes(null, null, null, false)
                : new SuggestionJson.Attributes(customer.email(), customer.firstName(), customer.lastName(), true);
        return new SuggestionJson(issueId != null ? issueId : phone, "signup-suggestion", attributes);
    }

    private synchronized Issue issue(String id) {
        Issue issue = issues.get(id);
        if (issue == null) {
            throw new ApiError(ApiError.INVALID_ISSUE_STATUS, "Запрос на вход не найден, запросите код заново");
        }
        return issue;
    }

    private static void requireStatus(Issue issue, String... allowed) {
        for (String status : allowed) {
            if (status.equals(issue.status)) {
                return;
            }
        }
        throw new ApiError(ApiError.INVALID_ISSUE_STATUS, "Запрос на вход уже не действует, запросите код заново");
    }

    /**
     * The phone's digits, which must fill one of the seed's country masks: the dial code, then as
     * many digits as the hint has slots, matching the mask's full pattern once formatted.
     */
    private String phone(String raw) {
        String digits = raw.replaceAll("\\D", "");
        for (Seed.Country country : store.countries()) {
            Seed.PhoneMask mask = country.phoneMask();
            if (mask != null && digits.startsWith(mask.code()) && matches(mask, digits.substring(mask.code().length()))) {
                return digits;
            }
        }
        throw ApiError.badRequest("Неверный номер телефона");
    }

    private static boolean matches(Seed.PhoneMask mask, String number) {
        String slots = mask.hint().replace("+", "").substring(mask.code().length()).trim();
        if (slots.chars().filter(c -> c == '_').count() != number.length()) {
            return false;
        }
        StringBuilder formatted = new StringBuilder("+" + mask.code() + " ");
        int next = 0;
        for (char c : slots.toCharArray()) {
            formatted.append(c == '_' ? number.charAt(next++) : c);
        }
        return Pattern.matches(mask.fullPattern(), formatted);
    }

    private IssueJson json(Issue issue) {
        Integer left = issue.status.equals("verification")
                ? (int) Math.max(0, RESEND_SECONDS - (now() - issue.createdAt)) : null;
        return new IssueJson(issue.id, "auth-issues", new IssueAttributes(Instant.ofEpochSecond(issue.createdAt).toString(),
                left, issue.phone, issue.status, Instant.ofEpochSecond(issue.updatedAt).toString()));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
