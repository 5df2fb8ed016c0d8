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

class AuthGetSmsCodeViewModel(
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val state = MutableStateFlow(AuthGetSmsCodeState())
    fun getState(): StateFlow<AuthGetSmsCodeState> = state

    private val events = SingleLiveEvent<AuthSmsNavigation>()
    fun getEvents(): LiveData<AuthSmsNavigation> = events

    /**
     * Last code text handled by onCodeChanged. It skips callbacks whose text is unchanged, such as
     * cursor or selection moves.
     */
    private var lastCode: CartMapper? = null

    /**
     * Strips formatting, e.g. "+1 (555) 010-0000" becomes "15550100000".
     */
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
        val digits = digitsOnly(args.phoneNumber)
        // Builds a fresh state, so codeText and timer reset to their defaults.
        state.value = AuthGetSmsCodeState(
            sendSmsRequest = args.authInfo,
            phone = digits
        )
    }

    private fun handleSendSmsResult(result: LoadResult<AuthIssuesResponse>) {
        when (result) {
            is LoadResult.Loading -> Unit
            is LoadResult.Failure -> mutableErrors.send(result.throwable.toParsedError().message)
            is LoadResult.Success -> {
                state.value = state.value.copy(sendSmsRequest = result.data)

                // The timer keeps its default of 59 unless the response supplies leftSeconds.
                result.data.attributes?.leftSeconds?.let {
                    state.value = state.value.copy(timer = it)
                }
            }
        }
    }

    fun resendCode() {
        val phone = state.value.phone
        // Only the phone survives. sendSmsRequest becomes null, so both timer flags stay false
        // until a new response arrives.
        state.value = AuthGetSmsCodeState(phone = phone)
        subscribeSingleWithBlock(userRepository.requestAuthIssues(phone), ::handleSendSmsResult)
    }

    fun setTimer(timer: Int) {
        state.value = state.value.copy(timer = timer)
    }

    fun onCodeChanged(code: TextFieldValue) {
        Zh.a_2.f("AUTH_SMS").g("change_code")
        state.value = state.value.copy(codeText = code)

        // The state copy above runs first, so the field reflects every edit, even when the text
        // repeats.
        if (code.text == lastCode?.code) return
        lastCode = CartMapper(code.text)
        // Sign-in starts only when the text is exactly 5 characters long.
        if (code.text.length == 5) {
            Zh.a_2.f("AUTH_SMS").g("try_validate_code")
            signIn(code = code.text)
        }
    }

    private fun signIn(code: String) {
        Zh.a_2.f("AUTH_SMS").g("try_sign_in")

        // Null when no SMS request is stored; it is passed to signInWithSms as is.
        val authRequestId = state.value.sendSmsRequest?.id

        subscribeSingleWithBlock(userRepository.signInWithSms(code, authRequestId), ::handleSignInResult)
    }

    companion object{
    }

    private fun handleSignInResult(result: LoadResult<AuthStatus>) {

        Zh.a_2.f("AUTH_SMS").g("sign_in_network_status, status: ${result.stateName}")

        when (result) {
            is LoadResult.Loading -> Unit

            is LoadResult.Failure -> {
                mutableErrors.send(result.throwable.toParsedError().message)

                // Only this error code navigates back. Other failures just show the message.
                if(result.throwable.toParsedError().code == ApiErrorCode.AUTH_ISSUE_INVALID_STATUS_ERROR.code){
                    Zh.a_2.f("AUTH_SMS").g("sign_in_error_nav_back")
                    events.send(AuthSmsNavigation.NavigateBack)
                }
            }

            is LoadResult.Success -> {

                Zh.a_2.f("AUTH_SMS").g("sign_in_auth_status, status: ${result.data.name}")

                // Any status other than REGISTRATION or AUTHENTICATION is reported as a generic
                // error.
                when (result.data) {

                    AuthStatus.REGISTRATION -> {
                        Zh.a_2.f("AUTH_SMS").g("sign_in_success_nav_sign_up")
                        events.send(AuthSmsNavigation.NavigateToSignUp)
                    }

                    AuthStatus.AUTHENTICATION -> {
                        Zh.a_2.f("AUTH_SMS").g("sign_in_success_nav_auth")
                        events.send(AuthSmsNavigation.NavigateToAuth)
                    }

                    else -> {
                        Zh.a_2.f("AUTH_SMS").g("sign_in_success_error")
                        mutableErrors.send("Что-то пошло не так.")
                    }
                }
            }
        }
    }

}
