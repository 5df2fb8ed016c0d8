/*
 * Keeps the push-notification setting state for a screen. updateNotificationSettings sends the new
 * value to the repository, and the resulting stream is tied to settingsState, which observers read
 * through getSettingsState.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.NotificationSettingsRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel

class NotificationSettingsViewModel(private val notificationSettingsRepository: NotificationSettingsRepository) :
    BaseViewModel() {

    /**
     * Holds no value until the first update, and only this class can write it.
     */
    private val settingsState = MutableLiveData<LoadResult<Boolean>>()

    fun getSettingsState(): LiveData<LoadResult<Boolean>> = settingsState

    fun updateNotificationSettings(isChecked: Boolean) {
        // Every toggle starts a new repository call that targets the same LiveData.
        notificationSettingsRepository.updatePushNotifications(isChecked)
            .subscribeSingleToLiveData(settingsState)
    }
}
