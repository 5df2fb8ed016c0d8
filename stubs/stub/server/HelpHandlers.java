// Stand-in for the shop's REST backend: FAQ, answer votes, questions to the shop and static pages.
package stub.server;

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
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API service's getFAQ, rateFAQ, sendQuestion, getPersonalDataPolicy, getTermsOfService,
 * getAboutCompany and getDeliveryAndPaymentInfo. Questions and pages come from
 * /stub/server/seed-help.json; votes and sent questions are kept here.
 */
final class HelpHandlers {

    private static final String RESOURCE = "/stub/server/seed-help.json";

    /** data/remote/response/FaqQuestion.kt; category_id is the section the answer stands in. */
    record Question(@SerializedName("answer_id") int answerId, @SerializedName("category_id") int categoryId,
                    String question, String answer) {
    }

    /** data/remote/response/FaqQuestionSection.kt. */
    record Section(@SerializedName("section_id") int sectionId, String name, List<Question> answers) {
    }

    /** data/remote/response/FaqQuestionsPage.kt. */
    record Page(@SerializedName("total_page") int totalPage, @SerializedName("current_page") int currentPage,
                List<Section> data) {
    }

    /** data/model/StaticPage.kt. */
    record StaticPage(String title, String text) {
    }

    /** A question sent from the feedback form (requestparam/FeedbackRequest.kt). */
    record Message(String name, String email, String text, String log, Integer type, String sectionName) {
    }

    private record SeedHelp(@SerializedName("faq_page_size") int faqPageSize, List<Section> faq,
                            Map<String, StaticPage> pages) {
    }

    private final SeedHelp seed;
    /** Answer id to the last vote given for it. */
    final Map<Integer, Integer> votes = new ConcurrentHashMap<>();
    final List<Message> messages = new ArrayList<>();

    HelpHandlers() {
        try (InputStream in = HelpHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + RESOURCE);
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedHelp.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v2/faq", call -> faq(call.queryInt("data[page]")));
        router.post("v2/faq", this::rate);
        router.post("v1/contacts", this::contact);
        for (String path : seed.pages().keySet()) {
            router.get(path, call -> seed.pages().get(path));
        }
    }

    /** Sections in pages of faq_page_size; a missing page is page 1, a page past the last is empty. */
    private Page faq(Integer page) {
        int current = page == null ? 1 : page;
        if (current < 1) {
            throw ApiError.badRequest("Неверный номер страницы");
        }
        int size = seed.faqPageSize();
        int total = Math.max(1, (seed.faq().size() + size - 1) / size);
        List<Section> sections = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(current * size, seed.faq().size()); i++) {
            Section section = seed.faq().get(i);
            List<Question> answers = new ArrayList<>();
            for (Question q : section.answers()) {
                answers.add(new Question(q.answerId(), section.sectionId(), q.question(), q.answer()));
            }
            sections.add(new Section(section.sectionId(), section.name(), answers));
        }
        return new Page(total, current, sections);
    }

    /** Keeps the vote for a known answer; the app sends 1 (helped) or 0 (did not). */
    private Object rate(Call call) {
        JsonObject data = call.data();
        if (!data.has("answer_id") || !data.has("vote")) {
            throw ApiError.badRequest("Не указан ответ или оценка");
        }
        int answerId = data.get("answer_id").getAsInt();
        boolean known = seed.faq().stream()
                .anyMatch(section -> section.answers().stream().anyMatch(q -> q.answerId() == answerId));
        if (!known) {
            throw ApiError.badRequest("Нет такого ответа");
        }
        votes.put(answerId, data.get("vote").getAsInt());
        return true;
    }

    /** Keeps a question when its name, email and text are present. */
    private Object contact(Call call) {
        JsonObject data = call.data();
        String name = Call.string(data, "name");
        String email = Call.string(data, "email");
        String text = Call.string(data, "text");
        if (!email.contains("@")) {
            throw ApiError.badRequest("Неверный email");
        }
        synchronized (messages) {
            messages.add(new Message(name, email, text, optional(data, "log"),
                    data.has("type") && !data.get("type").isJsonNull() ? data.get("type").getAsInt() : null,
                    optional(data, "section_name")));
        }
        return true;
    }

    private static String optional(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }
}
