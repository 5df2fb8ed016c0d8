// Stand-in for the shop's REST backend: the quiz-and-receipt campaign (v1/bw/*).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API service's checkBriroRenInvoice, getUserQuiz, getBriroRenQuiz, answerQuiz and getHistoryQuiz.
 * A receipt from /stub/server/seed-briroren.json registered by a signed-in user starts the user's quiz;
 * its questions are answered in order, and the last answer completes the user's waiting receipts.
 */
final class BriroRenHandlers {

    private static final String RESOURCE = "/stub/server/seed-briroren.json";
    /** Receipt statuses as the history screen reads them: 0 complete, 4 waiting for the quiz. */
    private static final int COMPLETE = 0;
    private static final int WAITING = 4;
    /** Question types answered with exactly one choice (radio lists). */
    private static final List<Integer> SINGLE_CHOICE = List.of(1, 6);

    private record SeedReceipt(String number, String date, int shopId, int sum) {
    }

    private record SeedAnswer(int id, String type, String text) {
    }

    private record SeedQuestion(int id, String text, int type, boolean required, List<SeedAnswer> answers) {
    }

    private record Seed(int quizId, int pageSize, List<SeedReceipt> receipts, List<SeedQuestion> questions) {
    }

    /** data/remote/response/BriroRenUserQuizData.kt. */
    record UserQuiz(@SerializedName("user_quiz_id") Integer quizId, Integer next) {
    }

    /** data/remote/response/BriroRenQuizData.kt. */
    record Question(List<SeedAnswer> answers, int current, @SerializedName("question_id") String questionId,
                    boolean required, String text, int type, int total,
                    @SerializedName("user_answers") List<AnswerItem> userAnswers) {
    }

    /** data/remote/requestparam/BriroRenAnswerItemWithValue.kt. */
    record AnswerItem(Integer id, String value) {
    }

    /** data/remote/response/BriroRenQuizAnswerData.kt. */
    record AnswerResult(int next, boolean finish) {
    }

    /** data/remote/response/BriroRenCheck.kt. */
    record Check(int id, @SerializedName("check_number") String checkNumber, @SerializedName("user_id") int userId,
                 @SerializedName("global_user_id") long globalUserId, @SerializedName("shop_id") int shopId,
                 @SerializedName("check_sum") int checkSum, String email, @SerializedName("full_name") String fullName,
                 int status, @SerializedName("site_id") int siteId, @SerializedName("quiz_id") int quizId,
                 @SerializedName("card_number") long cardNumber, String date) {
        Check withStatus(int newStatus) {
            return new Check(id, checkNumber, userId, globalUserId, shopId, checkSum, email, fullName, newStatus,
                    siteId, quizId, cardNumber, date);
        }
    }

    /** data/remote/response/BriroRenQuizHistoryData.kt. */
    record History(List<Check> data, int page, @SerializedName("total_pages") int totalPages) {
    }

    /** One user's part in the campaign: the receipts registered and the answers given so far. */
    private static final class Participant {
        final List<Check> checks = new ArrayList<>();
        final Map<Integer, List<AnswerItem>> answers = new LinkedHashMap<>();
        boolean started;
    }

    private final Seed seed;
    private final Map<Integer, Participant> participants = new HashMap<>();
    private int nextCheckId = 1;

    BriroRenHandlers() {
        try (InputStream in = BriroRenHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + RESOURCE);
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.post("v1/bw/check", this::check);
        router.get("v1/bw/user/quiz", this::userQuiz);
        router.get("v1/bw/user/quiz/q", this::question);
        router.post("v1/bw/user/quiz/q", this::answer);
        router.get("v1/bw/user/quiz/history", this::history);
    }

    private Participant participant(Call call) {
        Store.User user = call.user();
        if (!user.registered) {
            throw ApiError.badRequest("Войдите, чтобы участвовать в акции");
        }
        return participants.computeIfAbsent(user.id, id -> new Participant());
    }

    /**
     * True when the number is a seeded receipt nobody has registered yet; a four-part number also
     * needs the receipt's date (dd.MM.yyyy). A registered receipt starts the user's quiz.
     */
    private synchronized Object check(Call call) {
        Participant participant = participant(call);
        JsonObject body = call.body();
        String number = Call.string(body, "check_num");
        JsonElement dateElement = body.get("check_date");
        String date = dateElement == null || dateElement.isJsonNull() ? null : dateElement.getAsString();
        boolean needsDate = number.matches("^\\d+\\.\\d+\\.\\d+\\.\\d+$");
        SeedReceipt receipt = seed.receipts().stream()
                .filter(r -> r.number().equals(number) && (!needsDate || r.date().equals(date)))
                .findFirst().orElse(null);
        boolean taken = participants.values().stream()
                .anyMatch(p -> p.checks.stream().anyMatch(c -> c.checkNumber().equals(number)));
        if (receipt == null || taken) {
            return false;
        }
        Store.User user = call.user();
        String[] day = receipt.date().split("\\.");
        participant.checks.add(new Check(nextCheckId++, number, user.id, user.id, receipt.shopId(), receipt.sum(),
                user.email == null ? "" : user.email, fullName(user), WAITING, 1, seed.quizId(), 0L,
                LocalDate.of(Integer.parseInt(day[2]), Integer.parseInt(day[1]), Integer.parseInt(day[0])).toString()));
        participant.started = true;
        return true;
    }

    /** The next question to answer, 0 once all are answered; no quiz before a receipt is registered. */
    private synchronized Object userQuiz(Call call) {
        Participant participant = participant(call);
        if (!participant.started) {
            return new UserQuiz(null, null);
        }
        return new UserQuiz(seed.quizId(), nextQuestion(participant));
    }

    private int nextQuestion(Participant participant) {
        for (int number = 1; number <= seed.questions().size(); number++) {
            if (!participant.answers.containsKey(number)) {
                return number;
            }
        }
        return 0;
    }

    private synchronized Object question(Call call) {
        Participant participant = participant(call);
        int number = questionNumber(call.queryInt("id"));
        SeedQuestion question = seed.questions().get(number - 1);
        return new Question(question.answers(), number, String.valueOf(question.id()), question.required(),
                question.text(), question.type(), seed.questions().size(),
                participant.answers.getOrDefault(number, List.of()));
    }

    private int questionNumber(Integer number) {
        if (number == null || number < 1 || number > seed.questions().size()) {
            throw ApiError.badRequest("Вопрос не найден");
        }
        return number;
    }

    /**
     * Saves the answers to one question of a started quiz. A required question needs an answer, a
     * radio question exactly one, and every answer id must be one of the question's. The last
     * question completes the user's waiting receipts.
     */
    private synchronized Object answer(Call call) {
        Participant participant = participant(call);
        if (!participant.started) {
            throw ApiError.badRequest("Сначала зарегистрируйте чек");
        }
        JsonObject data = call.data();
        int questionId = data.get("question_id").getAsInt();
        int number = -1;
        for (int i = 0; i < seed.questions().size(); i++) {
            if (seed.questions().get(i).id() == questionId) {
                number = i + 1;
            }
        }
        SeedQuestion question = seed.questions().get(questionNumber(number) - 1);
        List<AnswerItem> items = new ArrayList<>();
        JsonElement answers = data.get("answers");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement element : answers.getAsJsonArray()) {
                items.add(StubServer.GSON.fromJson(element, AnswerItem.class));
            }
        }
        if (question.required() && items.isEmpty()) {
            throw ApiError.badRequest("Ответьте на вопрос");
        }
        if (SINGLE_CHOICE.contains(question.type()) && items.size() > 1) {
            throw ApiError.badRequest("Выберите один ответ");
        }
        for (AnswerItem item : items) {
            if (item.id() != null && question.answers().stream().noneMatch(a -> a.id() == item.id())) {
                throw ApiError.badRequest("Нет такого ответа");
            }
        }
        participant.answers.put(number, items);
        int next = nextQuestion(participant);
        if (next == 0) {
            participant.checks.replaceAll(c -> c.status() == WAITING ? c.withStatus(COMPLETE) : c);
        }
        return new AnswerResult(next, next == 0);
    }

    /** The user's receipts, newest first, pageSize to a page; a missing page is page 1. */
    private synchronized Object history(Call call) {
        Participant participant = participant(call);
        Integer requested = call.queryInt("data[page]");
        int page = requested == null || requested < 1 ? 1 : requested;
        List<Check> newestFirst = new ArrayList<>(participant.checks);
        java.util.Collections.reverse(newestFirst);
        int size = seed.pageSize();
        int totalPages = Math.max(1, (newestFirst.size() + size - 1) / size);
        int from = Math.min((page - 1) * size, newestFirst.size());
        return new History(newestFirst.subList(from, Math.min(from + size, newestFirst.size())), page, totalPages);
    }

    private static String fullName(Store.User user) {
        String name = ((user.firstName == null ? "" : user.firstName) + " "
                + (user.lastName == null ? "" : user.lastName)).trim();
        return name;
    }
}
