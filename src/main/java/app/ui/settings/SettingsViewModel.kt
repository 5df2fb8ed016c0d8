/*
 * Backs a settings screen: the four endpoints are read once at construction, onEndpointSelected
 * publishes which one was chosen and whether it differs from the current one, and changeEndpoint
 * or a successful logout clears user data and fires restartEvent. loadSettings fills the endpoint,
 * version, build-info and device-id values, which stay unset until it runs. Debug flags and
 * strings pass straight through to AppPreferences by key.
 */
package app.ui.settings

import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import app.repository.EndpointConfig
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import ru.cynetro.chitaigorod.data.GalvenorManager

class SettingsViewModel(
    private val userRepository: UserRepository,
    private val endpointRepository: EndpointConfig,
    private val preferencesProvider: AppPreferences,
    private val galvenorManager: GalvenorManager
) : BaseViewModel() {

    /**
     * Captured once per instance; a later setEndpoint does not change these, and every comparison
     * below uses these snapshots.
     */
    private val defaultEndpoint = endpointRepository.getCurrentEndpoint()
    private val stagingEndpoint = endpointRepository.getProxyEndpoint()
    private val developmentEndpoint = endpointRepository.getPreProdEndpoint()
    private val testEndpoint = endpointRepository.getMobileGateEndpoint()

    /**
     * The only holder declared public; loadSettings and the show methods write it.
     */
    val currentEndpointLiveData = MutableLiveData<String>()
    private val customEndpointFlagLiveData = MutableLiveData<Boolean>()
    private val stagingEndpointLiveData = MutableLiveData<String>()
    private val developmentEndpointLiveData = MutableLiveData<String>()
    private val testEndpointLiveData = MutableLiveData<String>()
    /**
     * Fired by onEndpointSelected for a string matching none of the three named endpoints.
     */
    private val unknownEndpointEvent = MutableLiveData<Unit>()
    /**
     * Set after changeEndpoint or a successful logout so observers can restart.
     */
    private val restartEvent = MutableLiveData<Unit>()
    private val versionLiveData = MutableLiveData<String>()
    private val buildInfoLiveData = MutableLiveData<String>()
    private val galvenorDeviceIdLiveData = MutableLiveData<String>()

    // Session data is cleared on any successful logout response, whatever its value
    private fun handleLogoutResult(result: LoadResult<Boolean>) {
        // Failure, Loading and Initial do nothing, so a failed logout sends no restart, though
        // logout has already cleared preferences.
        when (result) {
            is LoadResult.Success<Boolean> -> {
                userRepository.clearSessionData()
                // Set only after clearSessionData, so observers react with the session already
                // cleared.
                restartEvent.value = Unit
            }
            is LoadResult.Failure -> {
            }
            is LoadResult.Loading, is LoadResult.Initial -> {
            }
        }
    }

    /**
     * The custom flag is true for anything but the current endpoint; the endpoint then goes to its
     * own LiveData, e.g. choosing staging sets the flag true and posts to stagingEndpointLiveData,
     * while an unknown string sets it true and fires unknownEndpointEvent.
     */
    fun onEndpointSelected(endpoint: String) {
        if (endpoint == defaultEndpoint) {
            customEndpointFlagLiveData.value = false
        } else {
            customEndpointFlagLiveData.value = true
        }

        // Branches are checked in order with equals, so if two endpoints share a value only the
        // first branch fires.
        when (endpoint) {
            stagingEndpoint -> stagingEndpointLiveData.value = stagingEndpoint
            developmentEndpoint -> developmentEndpointLiveData.value = developmentEndpoint
            testEndpoint -> testEndpointLiveData.value = testEndpoint
            else -> unknownEndpointEvent.value = Unit
        }
    }

    /**
     * These getters hand out the MutableLiveData itself, so callers can also write to it.
     */
    fun getRestartEvent() = restartEvent

    fun getBuildInfoLiveData() = buildInfoLiveData

    fun getGalvenorDeviceIdLiveData() = galvenorDeviceIdLiveData

    fun getVersionLiveData() = versionLiveData

    fun getStagingEndpoint() = stagingEndpoint

    /**
     * Keys are passed to AppPreferences as given, with no check here.
     */
    fun hasPreference(key: String) = preferencesProvider.getDebugFlag(key)
    fun getPreference(key: String) = preferencesProvider.getDebugString(key)

    fun getCustomEndpointFlagLiveData() = customEndpointFlagLiveData

    fun getTestEndpoint() = testEndpoint

    fun getDevelopmentEndpoint() = developmentEndpoint

    /**
     * Persists the endpoint before clearing user data and signalling restart; this instance's
     * endpoint fields keep their old values.
     */
    fun changeEndpoint(endpoint: String) {
        endpointRepository.setEndpoint(endpoint)
        userRepository.clearAllAndLogout()
        restartEvent.value = Unit
    }

    /**
     * The show methods only change the displayed endpoint; nothing is persisted until
     * changeEndpoint.
     */
    fun showStagingEndpoint() {
        currentEndpointLiveData.value = stagingEndpoint
    }

    fun showTestEndpoint() {
        currentEndpointLiveData.value = testEndpoint
    }

    fun showDevelopmentEndpoint() {
        currentEndpointLiveData.value = developmentEndpoint
    }

    /**
     * Preferences are cleared before the logout request, so they are gone even if it later fails.
     */
    fun logout() {
        preferencesProvider.clearAll()
        observeResult(userRepository.logoutUser(), this::handleLogoutResult)
    }

    fun loadSettings() {
        currentEndpointLiveData.value = defaultEndpoint
        versionLiveData.value = preferencesProvider.getPushToken()
        buildInfoLiveData.value = preferencesProvider.getAccessToken()
        // deviceUuid is read twice; when null or empty the device-id LiveData is left unchanged.
        if (!galvenorManager.deviceUuid.isNullOrEmpty()) {
            galvenorDeviceIdLiveData.value = galvenorManager.deviceUuid
        }
    }

    /**
     * Writes straight to AppPreferences; no LiveData here is updated.
     */
    fun saveBoolean(key: String, value: Boolean) {
        preferencesProvider.saveDebugFlag(key, value)
    }

    fun saveString(key: String, value: String) {
        preferencesProvider.saveDebugString(key, value)
    }
}
