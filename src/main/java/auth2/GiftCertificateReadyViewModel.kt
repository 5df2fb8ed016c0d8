/*
 * Holds the ready-screen state. updateReadyState loads the purchase result, updateLink follows
 * edits to the link field, and onCopyLink turns on the done-icon flag for three seconds.
 */
package auth2

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GiftCertificateReadyViewModel : BaseViewModel() {
    private val mutableState = MutableStateFlow(GiftCertificateReadyScreenState())
    val state = mutableState.asStateFlow()

    fun updateReadyState(
        totalSum: Int,
        link: String,
        email: String,
        isMultipleCertificates: Boolean
    ) {
        // update applies the change atomically, so a concurrent copy-icon reset cannot overwrite
        // these fields with stale values.
        mutableState.update {
            it.copy(
                totalSum = totalSum,
                link = TextFieldValue(link),
                email = email,
                isMultipleCertificates = isMultipleCertificates,
                isDoneIconForLink = false
            )
        }
    }

    fun onCopyLink() {
        mutableState.update { it.copy(isDoneIconForLink = true) }
        // The reset runs in viewModelScope and is cancelled when the view model is cleared.
        // Repeated taps each start their own timer, so an earlier timer can hide the icon less
        // than three seconds after a later tap.
        viewModelScope.launch {
            delay(3000)
            mutableState.update { it.copy(isDoneIconForLink = false) }
        }
    }

    fun updateLink(value: TextFieldValue) {
        mutableState.update { it.copy(link = value) }
    }

}
