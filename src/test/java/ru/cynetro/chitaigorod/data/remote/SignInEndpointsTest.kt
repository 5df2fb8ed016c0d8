package ru.cynetro.chitaigorod.data.remote

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssueVerifyRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesAuthRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthIssuesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SignUpSuggestionRequest
import ru.cynetro.chitaigorod.data.remote.response.AuthStatus
import testing.StubBackend

/**
 * Sign-in by SMS code and sign-up through the app's API service, against the stand-in server,
 * which "sends" each code by logging it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api
    private val preferences get() = backend.preferences
    private val codes get() = backend.codes

    /** The code of the API error the call ends with (blockingGet wraps it). */
    private fun errorCode(call: () -> Any): String? =
        generateSequence(runCatching(call).exceptionOrNull()) { it.cause }
            .filterIsInstance<ApiException>().first().errorDetail?.code

    /** Asks for a code and sends it back; returns the verified issue's id and status. */
    private fun verifiedIssue(phone: String): Pair<String, AuthStatus?> {
        val issue = api.getAuthIssues(AuthIssuesRequest(phone)).blockingGet()
        val verified = api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
        return issue.id!! to verified.attributes?.status
    }

    @Test
    fun aNewPhoneSignsUpAndThenSignsInWithItsCode() {
        val issue = api.getAuthIssues(AuthIssuesRequest("79161234567")).blockingGet()
        assertEquals(AuthStatus.VERIFICATION, issue.attributes?.status)
        assertTrue(issue.attributes!!.leftSeconds!! in 1..60)

        val wrong = if (codes.last() == "00000") "11111" else "00000"
        assertEquals(ApiErrorCode.AUTH_VERIFY_TOKEN_CODE_IS_NOT_VALID.code,
            errorCode { api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(wrong)).blockingGet() })
        val verified = api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet()
        assertEquals(AuthStatus.REGISTRATION, verified.attributes?.status)

        api.signUp(ApiParamsRequest(SignUpRequest("Ирина", "Соколова", "irina@example.com", "79161234567", false, true, issue.id!!))).blockingGet()
        preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(issue.id!!)).blockingGet().attributes!!)
        val user = api.getUser().blockingGet().user!!
        assertEquals("authorized", user.group.name)
        assertEquals("Ирина", user.firstName)

        // The same phone again: the code now leads straight to the registered user's tokens.
        val (again, status) = verifiedIssue("+7 916 123-45-67")
        assertEquals(AuthStatus.AUTHENTICATION, status)
        assertEquals(user.id, run {
            preferences.saveAuthData(api.getAuthIssuesAuth(AuthIssuesAuthRequest(again)).blockingGet().attributes!!)
            api.getUser().blockingGet().user!!.id
        })
    }

    @Test
    fun aPhoneOutsideEveryMaskAndAThirdWrongCodeAreRefused() {
        assertEquals(ApiErrorCode.REQUEST_ERROR.code, errorCode { api.getAuthIssues(AuthIssuesRequest("71234567890")).blockingGet() })

        val issue = api.getAuthIssues(AuthIssuesRequest("375291112233")).blockingGet()
        val wrong = if (codes.last() == "00000") "11111" else "00000"
        repeat(2) { errorCode { api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(wrong)).blockingGet() } }
        assertEquals(ApiErrorCode.AUTH_VERIFY_ATTEMPTS_ENDED.code,
            errorCode { api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(wrong)).blockingGet() })
        assertEquals(ApiErrorCode.AUTH_ISSUE_INVALID_STATUS_ERROR.code,
            errorCode { api.getAuthIssuesVerify(issue.id!!, AuthIssueVerifyRequest(codes.last())).blockingGet() })
    }

    @Test
    fun suggestionsNameAKnownCustomerOnly() {
        val known = api.signUpSuggestion(ApiParamsRequest(SignUpSuggestionRequest("79160000001"))).blockingGet().attributes!!
        assertEquals("Анна" to "Морозова", known.firstName to known.lastName)
        assertEquals(true, known.isAvailableStatus)
        val stranger = api.signUpSuggestion(ApiParamsRequest(SignUpSuggestionRequest("79161234567"))).blockingGet().attributes!!
        assertEquals(null, stranger.firstName)
    }
}
