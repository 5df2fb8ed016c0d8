package app.repository

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.Notification
import ru.cynetro.chitaigorod.data.remote.response.NotificationSetting
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import app.prefs.AppPreferences

/**
 * Класс для работы с настройками уведомлений.
 *
 */
class NotificationSettingsRepository(
    private val apiService: ChitaiGorodApiService,
    private val preferencesProvider: AppPreferences,
    private val mainErrorHandler: MainErrorHandler,
    private val context: Context
) : BaseRepository(mainErrorHandler) {

    /**
     * Set only by loadCachedNotificationSettings. updatePushNotifications reads it, so EMAIL is
     * kept only if the cache was loaded before.
     */
    private var cachedNotificationSettings: List<NotificationSetting>? = null

    /**
     * Lazy so the manager is created only on the first system settings check.
     */
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(context) }

    private fun fetchNotificationSettings() =
        executeRequest(apiService.getNotificationSettings())

    private fun saveNotificationSettings(data: NotificationSettingsData) {
        // A null notification list is stored as an empty one.
        preferencesProvider.saveNotificationSettings(data.notifications.orEmpty())
    }

    /**
     * Метод для получения списка разрешенных уведомлений.
     *
     */
    fun loadNotificationSettings() =
        fetchNotificationSettings()
            .doOnSuccess { data -> saveNotificationSettings(data) }

    /**
     * Метод для получения списка разрешенных уведомлений из локального хранилища.
     */
    fun loadCachedNotificationSettings(): List<NotificationSetting> =
        preferencesProvider.getNotificationSettings().apply { cachedNotificationSettings = this }.orEmpty()

    /**
     * Метод для обновления списка разрешенных уведомлений.
     */
    fun syncNotificationSettings() =
        with(preferencesProvider.getNotificationSettings()) {
            // The local settings are read once when sync is called, before the request; null means
            // nothing has been saved yet.
            fetchNotificationSettings()
                .flatMap { notifData ->
                    if (this == null && notifData.notifications?.isEmpty() == true)
                        // With nothing saved locally and an empty list on the server, push is
                        // enabled on the server by default. A send failure is ignored and the
                        // fetched data is still saved.
                        sendNotificationSettings(listOf(NotificationSetting(Notification.MOBILEPUSH)))
                            .onErrorResumeNext { Single.just(false) }
                            .flatMap { Single.just(notifData) }
                    else Single.just(notifData)
                }
        }
            .doOnSuccess { data -> preferencesProvider.saveNotificationSettings(data.notifications.orEmpty()) }


    /**
     * Метод для отправки списка разрешенных уведомлений на сервер.
     *
     * @param notificationList список разрешенных типов уведомлений.
     */

    private fun sendNotificationSettings(notificationList: List<NotificationSetting>): Single<Boolean> =
        executeRequest(apiService.sendNotificationSettings(ApiParamsRequest(NotificationSettingsData(notificationList))))

    private fun saveNotificationList(list: List<NotificationSetting>, success: Boolean) {
        if (success) preferencesProvider.saveNotificationSettings(list)
    }

    /**
     * Метод для проверки, разрешено ли слать пользователю push уведомления в настройках устройства.
     * @return true если разрешено, false в противном случае.
     */
    fun isPushEnabledSetting(): Boolean = notificationManager.areNotificationsEnabled()

    /**
     * Метод для проверки, разрешено ли слать пользователю push уведомления в настройках приложения.
     * @return true если разрешено, false в противном случае.
     */
    fun isPushEnabled() =
        loadCachedNotificationSettings().contains(NotificationSetting(Notification.MOBILEPUSH)) &&
                isPushEnabledSetting()

    /**
     * Builds the full list to send: push follows the flag and EMAIL is kept only if the cached
     * list had it. No other notification types are included.
     */
    fun updatePushNotifications(isPushEnabled: Boolean): Single<Boolean> {
        val notifications = mutableListOf<NotificationSetting>()
        if (isPushEnabled) {
            notifications += NotificationSetting(Notification.MOBILEPUSH)
        }
        // A null cache counts as EMAIL disabled.
        if (cachedNotificationSettings?.contains(NotificationSetting(Notification.EMAIL)) == true) {
            notifications += NotificationSetting(Notification.EMAIL)
        }
        return sendNotificationSettings(notifications.toList())
            .doOnSuccess { success -> saveNotificationList(notifications, success) }
    }
}
