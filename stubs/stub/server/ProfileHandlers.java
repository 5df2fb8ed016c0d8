// Stand-in for the shop's REST backend: the profile (personal data, edit, logout), the active
// sessions and the notification centre.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API service's getPersonalData, updateUserInfo, logout, getActiveSessions, logoutAll,
 * getUserNotifications(+Count) and set(List|All)NotificationsRead (data/remote/ChitaiGorodApiService.kt).
 * Second name and birth date live here beside Store.User; every user starts with the devices and
 * notifications of seed-profile.json.
 */
final class ProfileHandlers {

    /** data/remote/response/ActiveSession.kt. */
    record Session(String device, String ip, String location, Boolean current, String icon, String latest,
                   String appversion, String browser) {
    }

    /** One notification of seed-profile.json. */
    record SeedNotification(int id, String header, String body, String datetime) {
    }

    /** seed-profile.json. */
    record ProfileSeed(List<Session> otherDevices, List<SeedNotification> notifications) {
    }

    /** data/remote/response/ValueInfo.kt. */
    record Value(boolean isActive, String value) {
        static Value of(String value) {
            return new Value(true, value);
        }
    }

    /** data/remote/response/UserPersonal.kt inside UserPersonalData.kt. */
    record PersonalData(Personal user) {
        record Personal(@SerializedName("birth_date") Value birthDate, Value email,
                        @SerializedName("first_name") Value firstName, Value phone,
                        @SerializedName("second_name") Value secondName, Value surname) {
        }
    }

    /** data/model/User.kt as POST v1/auth/update returns it inside AuthData. */
    record UpdatedUser(int id, String group, @SerializedName("first_name") String firstName,
                       @SerializedName("second_name") String secondName, String surname, String email,
                       String phone, @SerializedName("birth_date") String birthDate) {
    }

    record Updated(UpdatedUser user, @SerializedName("profile_edit_sign") boolean profileEditSign) {
    }

    /** data/remote/response/ActiveSessionsResponse.kt. */
    record Sessions(List<Session> data) {
    }

    /** data/remote/response/NotificationItem.kt. */
    record Item(int id, String header, String body, String datetime, boolean read) {
    }

    /** data/remote/response/NotificationSection.kt with SectionAttributes.kt. */
    record Section(String id, String type, Attributes attributes) {
        record Attributes(List<Item> items, String sendDate) {
        }
    }

    /** data/remote/response/NotificationData.kt with NotificationsMeta.kt. */
    record Page(List<Section> data, Meta meta) {
        record Meta(@SerializedName("current_page") int currentPage, @SerializedName("per_page") int perPage,
                    @SerializedName("total_pages") int totalPages) {
        }
    }

    /** UserNotificationsCountResult.kt and NotificationsReadResult.kt share this shape. */
    record Counted(Entry data) {
        record Entry(int id, String type, Value attributes) {
        }

        record Value(Object value) {
        }

        static Counted of(int userId, String type, Object value) {
            return new Counted(new Entry(userId, type, new Value(value)));
        }
    }

    /** Sections (days) per page of GET v2/auth/user/notifications. */
    static final int SECTIONS_PER_PAGE = 10;

    private static final String RESOURCE = "/stub/server/seed-profile.json";

    private final Store store;
    private final ProfileSeed seed;
    /** User id to the fields Store.User has no room for. */
    private final Map<Integer, String> secondNames = new HashMap<>();
    private final Map<Integer, String> birthDates = new HashMap<>();
    /** Users who signed out of all other devices. */
    private final Set<Integer> aloneUsers = new HashSet<>();
    /** User id to the ids of the notifications the user has read. */
    private final Map<Integer, Set<Integer>> readIds = new HashMap<>();

    ProfileHandlers(Store store) {
        this.store = store;
        try (InputStream in = ProfileHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ProfileSeed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/profile/personal-data", this::personalData);
        router.post("v1/auth/update", this::update);
        router.put("v1/auth/logout", this::logout);
        router.get("v1/auth/service", this::sessions);
        router.post("v1/devices/logout/all", this::logoutAll);
        router.get("v2/auth/user/notifications/count", this::unreadCount);
        router.get("v2/auth/user/notifications", this::notifications);
        router.patch("v2/auth/user/notifications/list", this::markListRead);
        router.patch("v2/auth/user/notifications", this::markAllRead);
    }

    private Object personalData(Call call) {
        Store.User user = call.user();
        synchronized (this) {
            return new PersonalData(new PersonalData.Personal(Value.of(birthDates.get(user.id)), Value.of(user.email),
                    Value.of(user.firstName), Value.of(user.phone), Value.of(secondNames.get(user.id)),
                    Value.of(user.lastName)));
        }
    }

    /**
     * Body ApiParamsRequest of UpdateUserInfoRequest: name and surname are required, the other
     * fields change only when sent. Guests can't edit a profile.
     */
    private Object update(Call call) {
        Store.User user = call.user();
        if (!user.registered) {
            throw ApiError.badRequest("Профиль доступен после входа");
        }
        JsonObject data = call.data();
        String name = Call.string(data, "name").trim();
        String surname = Call.string(data, "surname").trim();
        String email = optional(data, "email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.badRequest("Неверный e-mail: " + email);
        }
        synchronized (this) {
            user.firstName = name;
            user.lastName = surname;
            String secondName = optional(data, "second_name");
            if (secondName != null) {
                secondNames.put(user.id, secondName.trim());
            }
            String birthday = optional(data, "birthday");
            if (birthday != null) {
                if (!birthday.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
                    throw ApiError.badRequest("Дата рождения не в формате дд.мм.гггг: " + birthday);
                }
                birthDates.put(user.id, birthday);
            }
            if (email != null) {
                user.email = email;
            }
            String phone = optional(data, "phone");
            if (phone != null) {
                user.phone = phone.replaceAll("\\D", "");
            }
            return new Updated(new UpdatedUser(user.id, "authorized", user.firstName, secondNames.get(user.id),
                    user.lastName, user.email, user.phone, birthDates.get(user.id)), true);
        }
    }

    /** Body LogoutRequest {"refresh_token": ...}: the device goes on as a new guest with new tokens. */
    private Object logout(Call call) {
        Call.string(call.body(), "refresh_token");
        Store.User guest = store.createGuest();
        return AuthHandlers.Token.of(store.tokens().issue(guest.id, true));
    }

    /** This device first, then the seeded ones unless the user signed out of all of them. */
    private Object sessions(Call call) {
        Store.User user = call.user();
        List<Session> sessions = new ArrayList<>();
        // The server listens on loopback only, so this device is always there.
        sessions.add(new Session("Android", "127.0.0.1", null, true, null, null, null, null));
        synchronized (this) {
            if (!aloneUsers.contains(user.id)) {
                sessions.addAll(seed.otherDevices());
            }
        }
        return new Sessions(sessions);
    }

    private Object logoutAll(Call call) {
        Store.User user = call.user();
        synchronized (this) {
            aloneUsers.add(user.id);
        }
        return true;
    }

    private Object unreadCount(Call call) {
        Store.User user = call.user();
        synchronized (this) {
            Set<Integer> read = read(user.id);
            long unread = seed.notifications().stream().filter(n -> !read.contains(n.id())).count();
            return Counted.of(user.id, "notifications_count", (int) unread);
        }
    }

    /** Query filters[type]=sections and data[page]: the notifications grouped by day, newest first. */
    private Object notifications(Call call) {
        Store.User user = call.user();
        if (!"sections".equals(call.query("filters[type]"))) {
            throw ApiError.badRequest("Неизвестный тип: " + call.query("filters[type]"));
        }
        Integer pageParam = call.queryInt("data[page]");
        int page = pageParam == null ? 1 : pageParam;
        Map<String, List<Item>> byDay = new LinkedHashMap<>();
        synchronized (this) {
            Set<Integer> read = read(user.id);
            seed.notifications().stream()
                    .sorted((a, b) -> b.datetime().compareTo(a.datetime()))
                    .forEach(n -> byDay.computeIfAbsent(n.datetime().substring(0, 10), day -> new ArrayList<>())
                            .add(new Item(n.id(), n.header(), n.body(), n.datetime(), read.contains(n.id()))));
        }
        List<Section> sections = new ArrayList<>();
        byDay.forEach((day, items) -> sections.add(
                new Section(day, "sections", new Section.Attributes(items, day + "T00:00:00+03:00"))));
        int totalPages = Math.max(1, (sections.size() + SECTIONS_PER_PAGE - 1) / SECTIONS_PER_PAGE);
        int from = Math.min(sections.size(), (page - 1) * SECTIONS_PER_PAGE);
        int to = Math.min(sections.size(), from + SECTIONS_PER_PAGE);
        return new Page(sections.subList(from, to), new Page.Meta(page, SECTIONS_PER_PAGE, totalPages));
    }

    /** Body NotificationsListReadRequest {"notificationIds": [...]}. */
    private Object markListRead(Call call) {
        Store.User user = call.user();
        JsonElement ids = call.body().get("notificationIds");
        if (ids == null || !ids.isJsonArray()) {
            throw ApiError.badRequest("Не указан список notificationIds");
        }
        synchronized (this) {
            for (JsonElement id : ids.getAsJsonArray()) {
                read(user.id).add(id.getAsInt());
            }
        }
        return Counted.of(user.id, "notifications_read", true);
    }

    private Object markAllRead(Call call) {
        Store.User user = call.user();
        synchronized (this) {
            seed.notifications().forEach(n -> read(user.id).add(n.id()));
        }
        return Counted.of(user.id, "notifications_read", true);
    }

    private Set<Integer> read(int userId) {
        return readIds.computeIfAbsent(userId, id -> new HashSet<>());
    }

    private static String optional(JsonObject data, String name) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
