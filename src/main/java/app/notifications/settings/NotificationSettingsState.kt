/*
 * Immutable screen state that NotificationSettingsViewModel replaces with copies; its three
 * message strings start empty.
 */
package app.notifications.settings

import app.state.LoadResult
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData

data class NotificationSettingsState(
    val isPushNotificationsEnabled: Boolean,
    val isPushChangeableVisibility: Boolean = true,
    val loadableResult: LoadResult<NotificationSettingsData>,
    val isPreCheckedNotificationBeforeSettings: Boolean = false,
    val successSend: String = "",
    val blueSend: String = "",
    val errorSend: String = ""
)
