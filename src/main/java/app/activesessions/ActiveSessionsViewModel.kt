/*
 * Serves two loads to the active-sessions screen. loadActiveSessions fetches the list from
 * ActiveSessionsRepository, and logOut asks UserRepository to sign out all devices. Each call
 * subscribes its single result into its own LiveData, which the UI observes through the read-only
 * getters.
 */
package app.activesessions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.ActiveSessionsRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.data.remote.response.ActiveSessionsResponse

class ActiveSessionsViewModel(
    private val activeSessionsRepository: ActiveSessionsRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val activeSessionsResult = MutableLiveData<LoadResult<ActiveSessionsResponse>>()

    /**
     * Kept apart from the list result, so a logout outcome never replaces session data.
     */
    private val logOutResult: SingleLiveEvent<LoadResult<Boolean>> =
        SingleLiveEvent()

    fun logOut() {
        userRepository.logoutAllDevices().subscribeSingleToLiveData(logOutResult)
    }

    fun loadActiveSessions() {
        activeSessionsRepository.getActiveSessions().subscribeSingleToLiveData(activeSessionsResult)
    }

    /**
     * Returns the mutable holder typed as LiveData, so observers cannot post values.
     */
    fun getActiveSessions(): LiveData<LoadResult<ActiveSessionsResponse>> = activeSessionsResult

    fun getLogOutResult(): LiveData<LoadResult<Boolean>> = logOutResult
}
