package briroren

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenAnswerItemWithValue
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenInvoiceRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenQuizAnswerRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import testing.StubBackend

/** The quiz-and-receipt campaign through the app's API service and models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BriroRenEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun aReceiptIsCheckedByTheServerAndAWrongOneRefused() {
        backend.signUp("79161112233")
        assertNull(api.getUserQuiz().blockingGet().next)
        assertFalse(api.checkBriroRenInvoice(BriroRenInvoiceRequest("4512.1.99", null)).blockingGet())
        // A four-part number is only found together with its date.
        assertFalse(api.checkBriroRenInvoice(BriroRenInvoiceRequest("2207.3.15.9", "11.12.2026")).blockingGet())
        assertTrue(api.checkBriroRenInvoice(BriroRenInvoiceRequest("2207.3.15.9", "10.12.2026")).blockingGet())
        // A receipt counts once.
        assertFalse(api.checkBriroRenInvoice(BriroRenInvoiceRequest("2207.3.15.9", "10.12.2026")).blockingGet())
        assertEquals(1, api.getUserQuiz().blockingGet().next)
    }

    @Test
    fun theQuizIsAnsweredInOrderAndCompletesTheReceipt() {
        backend.signUp("79161112244")
        assertTrue(api.checkBriroRenInvoice(BriroRenInvoiceRequest("4512.1.77", null)).blockingGet())
        val first = api.getBriroRenQuiz(1).blockingGet()
        assertEquals(3, first.total)

        val unanswered = api.answerQuiz(ApiParamsRequest(BriroRenQuizAnswerRequest(first.questionId.toInt(), emptyList())))
            .test().await()
        unanswered.assertError { true }

        val radio = listOf(BriroRenAnswerItemWithValue(first.answers[1].id, null))
        val afterFirst = api.answerQuiz(ApiParamsRequest(BriroRenQuizAnswerRequest(first.questionId.toInt(), radio))).blockingGet()
        assertEquals(2, afterFirst.next)
        assertFalse(afterFirst.finish)

        val second = api.getBriroRenQuiz(afterFirst.next).blockingGet()
        val boxes = second.answers.take(2).map { BriroRenAnswerItemWithValue(it.id, null) }
        assertEquals(3, api.answerQuiz(ApiParamsRequest(BriroRenQuizAnswerRequest(second.questionId.toInt(), boxes))).blockingGet().next)
        assertEquals(boxes, api.getBriroRenQuiz(2).blockingGet().userAnswers)
        assertEquals(4, api.getHistoryQuiz(1).blockingGet().data.single().status)

        val last = api.getBriroRenQuiz(3).blockingGet()
        assertTrue(api.answerQuiz(ApiParamsRequest(BriroRenQuizAnswerRequest(last.questionId.toInt(), emptyList()))).blockingGet().finish)
        assertEquals(0, api.getUserQuiz().blockingGet().next)
        val history = api.getHistoryQuiz(1).blockingGet()
        assertEquals("4512.1.77", history.data.single().checkNumber)
        assertEquals(0, history.data.single().status)
    }
}
