/*
 * Keeps the notification settings screen state in LiveData. loadSettings has to run first because
 * it creates that state, while setPushEnabled and setPreCheckedNotification only copy an existing
 * value, so with nothing loaded the state stays null. Toggling push goes through the repository; a
 * success writes one confirmation text and reports to analytics, while a failure stores a parsed
 * error message.
 */
package app.notifications.settings

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.toParsedError
import app.repository.NotificationSettingsRepository
import app.repository.StringResources
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.R

class NotificationSettingsViewModel(
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val resourcesRepository: StringResources,
    private val appAnalyticsManager: AppAnalyticsManager
) : BaseViewModel() {
    private val mutableState = MutableLiveData<NotificationSettingsState>()
    val state: LiveData<NotificationSettingsState>
        get() = mutableState

    /**
     * Builds a fresh state each time, which resets the messages and the pre-check flag; whichever
     * LoadResult arrives is stored unchanged.
     */
    fun loadSettings() {
        notificationSettingsRepository
            .loadNotificationSettings()
            .subscribeSingleWithBlock { settings ->
            val isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled()
            mutableState.setValue(
                NotificationSettingsState(
                    isPushNotificationsEnabled = isPushNotificationsEnabled,
                    loadableResult = settings
                )
            )
        }
    }

    /**
     * Uses isPushEnabledSetting, a different repository call from the isPushEnabled that
     * loadSettings reads.
     */
    fun isPushEnabled(): Boolean = notificationSettingsRepository.isPushEnabledSetting()

    fun setPushEnabled(isPushEnabled: Boolean) {
        notificationSettingsRepository.updatePushNotifications(isPushEnabled)
            .subscribeSingleWithBlock { loadableResult ->
            val isLoading = loadableResult is LoadResult.Loading
            if (!isLoading) {
                when (loadableResult) {
                    is LoadResult.Success -> {
                        val settings = loadableResult.data
                        // The requested value, not the response data, becomes
                        // isPushNotificationsEnabled; enabling fills successSend and empties
                        // blueSend, and disabling does the reverse.
                        mutableState.setValue(
                            mutableState.value
                                ?.copy(
                                    isPushNotificationsEnabled = isPushEnabled,
                                    successSend = if (isPushEnabled) {
                                        resourcesRepository.getStringById(R.string.notification_screen_push_enabled)
                                    } else {
                                        ""
                                    },
                                    blueSend = if (!isPushEnabled) {
                                        resourcesRepository.getStringById(R.string.notification_screen_push_disabled)
                                    } else {
                                        ""
                                    }
                                )
                        )
                        appAnalyticsManager.trackPageView("mobile_push", isPushEnabled)
                    }

                    is LoadResult.Failure -> {
                        val throwable = loadableResult.throwable
                        // Only errorSend changes on failure, and the success branch never clears
                        // it.
                        mutableState.setValue(
                            mutableState.value
                                ?.copy(
                                    errorSend = throwable.toParsedError().message
                                )
                        )
                    }

                    is LoadResult.Loading, is LoadResult.Initial -> Unit
                }
            }
        }
    }

    fun setPreCheckedNotification(isCheck: Boolean) {
        mutableState.setValue(
            mutableState.value
                ?.copy(
                    isPreCheckedNotificationBeforeSettings = isCheck
                )
        )
    }

    companion object
}
