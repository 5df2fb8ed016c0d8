// Stand-in for the shop's REST backend: the user's notification settings.
package stub.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The API service's getNotificationSettings and sendNotificationSettings, as used by
 * NotificationSettingsRepository (the onboarding notifications page sends them).
 */
final class NotificationHandlers {

    /** data/remote/response/NotificationSetting.kt; channel is one of CHANNELS. */
    record Channel(String channel) {
    }

    /** data/remote/response/NotificationSettingsData.kt. */
    record Settings(List<Channel> notifications) {
    }

    /** The @Json names of data/remote/response/Notification.kt. */
    private static final Set<String> CHANNELS = Set.of("mobilepush", "email");

    void register(Router router) {
        router.get("v1/auth/user/notifications", this::settings);
        router.put("v1/auth/user/notifications", this::saveSettings);
    }

    private Object settings(Call call) {
        Set<String> channels = call.user().notificationChannels;
        synchronized (channels) {
            return new Settings(channels.stream().map(Channel::new).toList());
        }
    }

    /** Body {"data":{"notifications":[{"channel":"mobilepush"}]}} replaces the whole list. */
    private Object saveSettings(Call call) {
        Store.User user = call.user();
        JsonElement list = call.data().get("notifications");
        if (list == null || !list.isJsonArray()) {
            throw ApiError.badRequest("Не указан список notifications");
        }
        List<String> channels = new ArrayList<>();
        for (JsonElement item : list.getAsJsonArray()) {
            String channel = item.isJsonObject() ? Call.string(item.getAsJsonObject(), "channel") : "";
            if (!CHANNELS.contains(channel)) {
                throw ApiError.badRequest("Неизвестный канал уведомлений: " + item);
            }
            channels.add(channel);
        }
        synchronized (user.notificationChannels) {
            user.notificationChannels.clear();
            user.notificationChannels.addAll(channels);
        }
        return true;
    }
}
