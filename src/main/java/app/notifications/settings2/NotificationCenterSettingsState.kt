/*
 * Holds the notification settings screen's state and derives the screen load state from the
 * settings load result.
 */
package app.notifications.settings2

import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData

data class NotificationCenterSettingsState(
    val isPushNotificationsEnabled: Boolean = false,
    val isPushChangeableVisibility: Boolean = true,
    val loadableResult: LoadResult<NotificationSettingsData> = LoadResult.Initial(),
    val isPreCheckedNotificationBeforeSettings: Boolean = false
) {

    /**
     * Checks run in order: loading, success, failure. A result matching none of them also maps to
     * IsError.
     */
    val screenState: BaseViewModel.Companion.LoadState
        get() = when {
            loadableResult.isLoading() -> BaseViewModel.Companion.LoadState.IsLoading
            loadableResult.isSuccess() -> BaseViewModel.Companion.LoadState.IsData
            loadableResult.isFailure() -> BaseViewModel.Companion.LoadState.IsError
            else -> BaseViewModel.Companion.LoadState.IsError
        }

}
