/*
 * Sends receipt checks, quiz fetches, quiz answers and quiz history requests to the API, each
 * passed through BaseRepository's executeRequest. Only checkInvoice shapes its request beyond
 * wrapping; the other calls pass their arguments straight through.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenInvoiceRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.BriroRenQuizAnswerRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizAnswerData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenUserQuizData

class BriroRenRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(
    mainErrorHandler
) {

    fun checkInvoice(checkNum: String, checkDate: String?): Single<Boolean> {
        // The check date is only sent along with dotted check numbers
        val briroRenInvoiceRequest = BriroRenInvoiceRequest(
            checkNum,
            if (Regex("^\\d+\\.\\d+\\.\\d+\\.\\d+\$").matches(checkNum) && !checkDate.isNullOrEmpty())
                checkDate
            else null
        )
        return executeRequest(apiService.checkBriroRenInvoice(briroRenInvoiceRequest))
    }

    fun getUserQuiz(): Single<BriroRenUserQuizData> {
        return executeRequest(apiService.getUserQuiz())
    }

    fun getQuiz(quizId: Int): Single<BriroRenQuizData> {
        return executeRequest(apiService.getBriroRenQuiz(quizId))
    }

    fun answerQuiz(answers: BriroRenQuizAnswerRequest): Single<BriroRenQuizAnswerData> {
        // The answer body is wrapped in ApiParamsRequest before sending, unlike the quiz fetch
        // calls.
        return executeRequest(apiService.answerQuiz(ApiParamsRequest(answers)))
    }

    /**
     * A null page is passed to the API as is.
     */
    fun getQuizHistory(page: Int?): Single<BriroRenQuizHistoryData> {
        return executeRequest(apiService.getHistoryQuiz(page))
    }
}
