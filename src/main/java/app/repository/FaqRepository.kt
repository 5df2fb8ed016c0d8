/*
 * Fetches paged FAQ questions and posts ratings of answers, with both calls routed through
 * executeRequest from BaseRepository. A null page is requested as page 1, and the vote integer is
 * sent as given without any check.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.RateFaqRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestionsPage

class FaqRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun loadFaq(page: Int? = null): Single<FaqQuestionsPage> = executeRequest(apiService.getFAQ(page ?: 1))

    fun rateFaqAnswer(answerId: Int, vote: Int): Single<Boolean> {
        return executeRequest(apiService.rateFAQ(ApiParamsRequest(RateFaqRequest(answerId, vote))))
    }
}
