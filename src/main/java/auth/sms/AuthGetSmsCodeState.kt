/*
 * Immutable UI state of the SMS code screen, replaced by copies in the view model.
 */
package auth.sms

import androidx.compose.ui.text.input.TextFieldValue
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse

data class AuthGetSmsCodeState(
    val codeText: TextFieldValue = TextFieldValue(""),
    val sendSmsRequest: AuthIssuesResponse? = null,
    val timer: Int = 59,
    val isActiveBonusProfile: Boolean? = null,
    val phone: String = ""
) {
    /**
     * Both timer flags are false while no request is stored; otherwise exactly one is true, e.g.
     * timer 0 is finished and timer 1 is running.
     */
    val isTimerFinished: Boolean
        get() = sendSmsRequest != null && timer < 1
    val isTimerRunning: Boolean
        get() = sendSmsRequest != null && timer >= 1
}
