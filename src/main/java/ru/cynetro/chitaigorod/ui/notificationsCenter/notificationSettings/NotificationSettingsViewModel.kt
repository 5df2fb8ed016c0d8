/*
 * Holds the notification settings screen state and the repository calls behind it. fetchSettings
 * stores the load result and the push flag in one state flow. updatePushEnabled sends a new push
 * choice; only on success does it write that choice into the same state, track it and post a
 * snackbar effect. Failures go to the base class error stream, not into the state.
 */
package ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings

import analytics2.AppAnalyticsManager
import app.extensions.toParsedError
import app.notifications.settings2.NotificationCenterSettingsState
import app.repository.NotificationSettingsRepository
import app.repository.ResourcesRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.ui.components.BrandColor
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R

class NotificationSettingsViewModel(
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val resourcesRepository: ResourcesRepository,
) : BaseViewModel() {

    /**
     * Single source for the screen. Every write goes through update with copy, so fields set by
     * one method survive the others.
     */
    private val mutableState = MutableStateFlow(NotificationCenterSettingsState())
    val state: StateFlow<NotificationCenterSettingsState> = mutableState

    private val _events = SingleLiveEvent<NotificationSettingsEffect>()
    val events: LiveData<NotificationSettingsEffect> = _events

    /**
     * Each emitted load result replaces loadableResult. The push flag is read again from the
     * repository at that moment, not taken from the result.
     */
    fun fetchSettings() {
        notificationSettingsRepository.loadNotificationSettings().subscribeSingleWithBlock { loadResult ->
            mutableState.update {
                it.copy(
                    isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                    loadableResult = loadResult
                )
            }
        }
    }

    fun isPushEnabled(): Boolean = notificationSettingsRepository.isPushEnabledSetting()

    /**
     * The state keeps its old push value until success, so a failed or pending request leaves it
     * unchanged; Loading and Initial are ignored.
     */
    fun updatePushEnabled(isChecked: Boolean) {
        notificationSettingsRepository.updatePushNotifications(isChecked)
            .subscribeSingleWithBlock { loadResult ->
            when (loadResult) {
                is LoadResult.Loading, is LoadResult.Initial -> Unit
                is LoadResult.Failure -> getMutableErrors().postValue(loadResult.throwable.toParsedError().message)
                is LoadResult.Success -> {
                    val result: Boolean = loadResult.data
                    mutableState.update {
                        it.copy(
                            isPushNotificationsEnabled = isChecked,
                        )
                    }
                    appAnalyticsManager.trackCheckedEvent(isChecked)
                    // Turning on posts a green snackbar with the turned-on text; turning off posts
                    // an ultramarine one with the turned-off text.
                    if (isChecked) _events.postValue(
                        NotificationSettingsEffect.InformationSnackbar(
                            message = resourcesRepository.getStringById(R.string.app_notification_are_turned_on),
                            color = BrandColor.GREEN
                        )
                    ) else _events.postValue(
                        NotificationSettingsEffect.InformationSnackbar(
                            message = resourcesRepository.getStringById(R.string.app_notification_are_turned_off),
                            color = BrandColor.ULTRAMARINE
                        )
                    )
                }
            }

        }
    }

    /**
     * Changes only the pre-checked flag; all other fields are copied over as they are.
     */
    fun setPreChecked(isPreChecked: Boolean) {
        mutableState.update {
            it.copy(
                isPreCheckedNotificationBeforeSettings = isPreChecked
            )
        }
    }
}
