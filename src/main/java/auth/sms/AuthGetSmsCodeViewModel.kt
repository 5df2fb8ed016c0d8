/*
 * Drives the SMS code step of sign-in. applyArgs seeds the state with the phone digits and the
 * request passed in. Each code edit updates the state, and once five characters are typed it sends
 * a sign-in request whose outcome becomes either an error message or a one-shot navigation event.
 * resendCode clears the state except the phone and asks for a new request, whose reply restores
 * the request and the countdown.
 */
package auth.sms

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.extensions.toParsedError
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.response.AuthIssuesResponse
import ru.cynetro.chitaigorod.data.remote.response.AuthStatus
import timber.log.Timber

class AuthGetSmsCodeViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val state = MutableStateFlow(AuthGetSmsCodeState())
    fun getState(): StateFlow<AuthGetSmsCodeState> = state

    private val events = SingleLiveEvent<AuthSmsNavigation>()
    fun getEvents(): LiveData<AuthSmsNavigation> = events

    /**
     * Last code text seen, so an edit that leaves the text unchanged, such as a cursor move, does
     * not resend sign-in.
     */
    private var lastCode: SmsCode? = null

    private fun digitsOnly(phone: String): String {
        return buildString {
            for (c in phone) {
                if (c.isDigit()) {
                    append(c)
                }
            }
        }
    }

    fun applyArgs(args: AuthGetSMSCodeFragmentArgs) {
        // Non-digit characters are dropped, so "+7 (900) 123" becomes "7900123".
        val digits = digitsOnly(args.phoneNumber)
        state.value = AuthGetSmsCodeState(
            sendSmsRequest = args.authInfo,
            phone = digits
        )
    }

    private fun handleSendSmsResult(result: LoadResult<AuthIssuesResponse>) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> Unit
            is LoadResult.Failure -> getMutableErrors().value = result.throwable.toParsedError().message
            is LoadResult.Success -> {
                state.value = state.value.copy(sendSmsRequest = result.data)

                // The server's remaining seconds overwrite the countdown only when present;
                // otherwise the timer keeps its current value, which after resendCode is 59.
                result.data.attributes?.leftSeconds?.let {
                    state.value = state.value.copy(timer = it)
                }
            }
        }
    }

    fun resendCode() {
        val phone = state.value.phone
        // Until the reply arrives, sendSmsRequest is null, so both timer flags in the state read
        // false.
        state.value = AuthGetSmsCodeState(phone = phone)
        observeResult(userRepository.requestAuthIssues(phone), ::handleSendSmsResult)
    }

    fun setTimer(timer: Int) {
        state.value = state.value.copy(timer = timer)
    }

    fun onCodeChanged(code: TextFieldValue) {
        Timber.tag("AUTH_SMS").i("change_code")
        state.value = state.value.copy(codeText = code)

        if (code.text == lastCode?.code) return
        lastCode = SmsCode(code.text)
        // Sign-in fires only at exactly five characters; shorter or longer text only updates the
        // field.
        if (code.text.length == 5) {
            Timber.tag("AUTH_SMS").i("try_validate_code")
            signIn(code = code.text)
        }
    }

    private fun signIn(code: String) {
        Timber.tag("AUTH_SMS").i("try_sign_in")

        // This may be null when no request is stored, e.g. during a resend; it is passed on
        // unchanged.
        val authRequestId = state.value.sendSmsRequest?.id

        observeResult(userRepository.signInWithSms(code, authRequestId), ::handleSignInResult)
    }

    companion object{
    }

    private fun handleSignInResult(result: LoadResult<AuthStatus>) {

        Timber.tag("AUTH_SMS").i("sign_in_network_status, status: ${result.getStateName()}")

        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> Unit

            is LoadResult.Failure -> {
                getMutableErrors().value = result.throwable.toParsedError().message

                // This error code also sends the user back a screen, after the message has been
                // posted.
                if(result.throwable.toParsedError().code == ApiErrorCode.AUTH_ISSUE_INVALID_STATUS_ERROR.code){
                    Timber.tag("AUTH_SMS").i("sign_in_error_nav_back")
                    events.value = AuthSmsNavigation.NavigateBack
                }
            }

            is LoadResult.Success -> {

                Timber.tag("AUTH_SMS").i("sign_in_auth_status, status: ${result.data.name}")

                when (result.data) {

                    AuthStatus.REGISTRATION -> {
                        Timber.tag("AUTH_SMS").i("sign_in_success_nav_sign_up")
                        events.value = AuthSmsNavigation.NavigateToSignUp
                    }

                    AuthStatus.AUTHENTICATION -> {
                        Timber.tag("AUTH_SMS").i("sign_in_success_nav_auth")
                        events.value = AuthSmsNavigation.NavigateToAuth
                    }

                    else -> {
                        // Any other status is treated as a failure and shows a generic message.
                        Timber.tag("AUTH_SMS").i("sign_in_success_error")
                        getMutableErrors().value = "Что-то пошло не так."
                    }
                }
            }
        }
    }

}
