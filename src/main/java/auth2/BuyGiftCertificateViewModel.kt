/*
 * Holds the screen state for choosing a gift certificate type. It turns an authorization check
 * into one of two one-shot events, so observers can branch on sign-in status without reading the
 * repository themselves.
 */
package auth2

import app.repository.UserRepository
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeScreenState

class BuyGiftCertificateViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    private val mutableState = MutableStateFlow(SelectGiftCertificateTypeScreenState())
    val state = mutableState.asStateFlow()

    private val authorizedEvent = SingleLiveEvent<Unit>()
    val authorizedEvents: LiveData<Unit> = authorizedEvent

    private val unauthorizedEvent = SingleLiveEvent<Unit>()
    val unauthorizedEvents: LiveData<Unit> = unauthorizedEvent

    fun checkAuthorization() {
        // Each call fires exactly one of the two events, chosen by isSignedIn at the time of the
        // call; the state flow is not changed.
        if (userRepository.isSignedIn()) authorizedEvent.value = Unit else unauthorizedEvent.value = Unit
    }
}
