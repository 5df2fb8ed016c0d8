// Stand-in for the shop's REST backend: the server popups shown over the app's screens.
package stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API service's getPopup and popupViewed (MainActivity asks for the popup of the screen it
 * shows) and the event API's popupAnalytics (what the user did with it). Popups come from /stub/server/seed-popups.json; which user has seen which is kept here.
 */
final class PopupHandlers {

    private static final String RESOURCE = "/stub/server/seed-popups.json";

    /** data/remote/response/Popup.kt; a popup is shown on the screens named by screen. */
    record Popup(int id, String type, String img, Integer delaySecond, String screen, int screenId) {
    }

    private final List<Popup> popups;
    private final Map<Integer, Set<Integer>> viewed = new ConcurrentHashMap<>();

    PopupHandlers() {
        try (InputStream in = PopupHandlers.class.getResourceAsStream(RESOURCE)) {
            popups = List.of(StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Popup[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/popup", this::popup);
        router.get("v1/popup/viewed", this::popupViewed);
        router.post("popup/android/log", this::log);
    }

    /** One popupAnalytics report: what a user did with a popup. */
    record LogEntry(int userId, int popupId, String action) {
    }

    private final List<LogEntry> log = new java.util.ArrayList<>();

    /**
     * The event API's popupAnalytics: body {"id": popup id, "type": "perform" or "cancel"}, not
     * wrapped in data. The report is kept and the user has seen the popup (the app never calls
     * popupViewed), so it is not offered again; the answer is its number in the log.
     */
    private Object log(Call call) {
        Store.User user = call.user();
        String action = Call.string(call.body(), "type");
        int popupId;
        try {
            popupId = Integer.parseInt(Call.string(call.body(), "id"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Неверный id попапа");
        }
        if (popups.stream().noneMatch(popup -> popup.id() == popupId)) {
            throw ApiError.badRequest("Попап " + popupId + " не найден");
        }
        if (!action.equals("perform") && !action.equals("cancel")) {
            throw ApiError.badRequest("Неизвестное действие " + action);
        }
        viewed.computeIfAbsent(user.id, id -> ConcurrentHashMap.newKeySet()).add(popupId);
        synchronized (log) {
            log.add(new LogEntry(user.id, popupId, action));
            return String.valueOf(log.size());
        }
    }

    /** The reports so far, each as "popup id action", e.g. "9 cancel". */
    List<String> actions() {
        synchronized (log) {
            return log.stream().map(entry -> entry.popupId() + " " + entry.action()).toList();
        }
    }

    /**
     * Query data[screen] and data[screenId]: the first popup of that screen the user has not seen,
     * answered for the screen id asked; id 0 when there is none.
     */
    private Object popup(Call call) {
        Store.User user = call.user();
        String screen = call.query("data[screen]");
        Integer screenId = call.queryInt("data[screenId]");
        if (screen == null || screenId == null) {
            throw ApiError.badRequest("data[screen] и data[screenId] обязательны");
        }
        Set<Integer> seen = viewed.getOrDefault(user.id, Set.of());
        return popups.stream()
                .filter(popup -> popup.screen().equals(screen) && !seen.contains(popup.id()))
                .findFirst()
                .map(popup -> new Popup(popup.id(), popup.type(), popup.img(), popup.delaySecond(), screen, screenId))
                .orElse(new Popup(0, null, "", null, screen, screenId));
    }

    /** Query data[popup_id]: the user has seen it, so it is not offered again. */
    private Object popupViewed(Call call) {
        Store.User user = call.user();
        Integer popupId = call.queryInt("data[popup_id]");
        if (popupId == null || popups.stream().noneMatch(popup -> popup.id() == popupId)) {
            throw ApiError.badRequest("Попап " + popupId + " не найден");
        }
        viewed.computeIfAbsent(user.id, id -> ConcurrentHashMap.newKeySet()).add(popupId);
        return true;
    }
}
