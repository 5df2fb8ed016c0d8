/*
 * Passes the API service's gift wrap request through the base repository's executeRequest and
 * returns its result as a Single. The class keeps no state beyond the service.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.GiftWrapResult

class GiftWrapRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * The response goes through executeRequest with no caching.
     */
    fun getGiftWrap(): Single<GiftWrapResult> = executeRequest(apiService.getGiftWrap())
}
