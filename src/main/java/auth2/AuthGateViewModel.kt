/*
 * Decides where the auth gate sends the user. routeByAuthState asks the user repository whether
 * someone is signed in, then posts the login event if so and the guest event otherwise; the screen
 * observes both through read-only LiveData.
 */
package auth2

import androidx.lifecycle.LiveData
import app.repository.UserRepository
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent

/**
 * Authentication Gate ViewModel
 * */
class AuthGateViewModel(
    private val userRepository: UserRepository,
) : BaseViewModel() {

    private val mutableLoginEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val loginEvent: LiveData<Unit> = mutableLoginEvent

    private val mutableGuestEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val guestEvent: LiveData<Unit> = mutableGuestEvent

    fun routeByAuthState() {
        if (userRepository.isSignedIn()) {
            mutableLoginEvent.postValue(Unit)
        } else {
            mutableGuestEvent.postValue(Unit)
        }
    }
}
